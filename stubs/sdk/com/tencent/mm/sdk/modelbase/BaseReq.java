/* Stand-in for the WeChat SDK's request base type (not served by any registry). */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty, unlike WeChat's BaseReq, which holds transaction and openId.
 */
public abstract class BaseReq {
}

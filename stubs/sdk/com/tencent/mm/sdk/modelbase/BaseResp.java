/* Stand-in for the WeChat SDK's response base type (not served by any registry). */
package com.tencent.mm.sdk.modelbase;

/**
 * Lacks the transaction and openId fields of WeChat's BaseResp.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}

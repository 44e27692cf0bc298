/* Stand-in for the Umeng ad SDK's data service (not served by any registry): a bare type. */
package com.umeng.newxp.controller;

public class ExchangeDataService {
}

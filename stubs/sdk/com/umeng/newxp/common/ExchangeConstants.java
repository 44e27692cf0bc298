/* Stand-in for the Umeng ad SDK's settings (not served by any registry). */
package com.umeng.newxp.common;

public class ExchangeConstants {
    public static String LOG_TAG = "UmengXp";
    public static boolean ROUND_ICON = false;
    public static boolean show_size = true;
}

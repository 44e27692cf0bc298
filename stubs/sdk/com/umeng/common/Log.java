/* Stand-in for the Umeng SDK's logger (not served by any registry): forwards to android.util.Log. */
package com.umeng.common;

public class Log {
    public static boolean LOG = false;

    public static void c(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}

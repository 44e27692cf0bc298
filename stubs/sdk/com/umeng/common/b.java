/* Stand-in for the Umeng SDK's package helper (not served by any registry). */
package com.umeng.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class b {
    /** Whether the package is installed on the device. */
    public static boolean a(String packageName, Context context) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

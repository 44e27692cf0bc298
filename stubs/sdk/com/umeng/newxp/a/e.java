/* Stand-in for the Umeng ad SDK's string resource lookups (not served by any registry); 0 when the app lacks the resource. */
package com.umeng.newxp.a;

import android.content.Context;

public class e {
    private static int string(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int b(Context context) {
        return string(context, "umeng_xp_action_open");
    }

    public static int c(Context context) {
        return string(context, "umeng_xp_action_browse");
    }

    public static int d(Context context) {
        return string(context, "umeng_xp_action_download");
    }

    public static int e(Context context) {
        return string(context, "umeng_xp_action_call");
    }
}

/* Stand-in for the Umeng ad SDK's view id lookups (not served by any registry); 0 when the app lacks the id. */
package com.umeng.newxp.a;

import android.content.Context;

public class c {
    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int g(Context context) {
        return id(context, "umeng_xp_price");
    }

    public static int n(Context context) {
        return id(context, "umeng_xp_size");
    }

    public static int o(Context context) {
        return id(context, "umeng_xp_new_tip");
    }

    public static int z(Context context) {
        return id(context, "umeng_xp_noti_box");
    }

    public static int B(Context context) {
        return id(context, "umeng_xp_title");
    }

    public static int C(Context context) {
        return id(context, "umeng_xp_description");
    }

    public static int D(Context context) {
        return id(context, "umeng_xp_icon");
    }

    public static int H(Context context) {
        return id(context, "umeng_xp_action_button");
    }
}

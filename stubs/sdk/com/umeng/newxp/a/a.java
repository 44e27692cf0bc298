/* Stand-in for the Umeng ad SDK's anim resource lookups (not served by any registry); 0 when the app lacks the resource. */
package com.umeng.newxp.a;

import android.content.Context;

public class a {
    public static int d(Context context) {
        return context.getResources().getIdentifier("umeng_xp_box_anim", "anim", context.getPackageName());
    }
}

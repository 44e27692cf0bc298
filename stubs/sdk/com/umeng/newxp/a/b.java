/* Stand-in for the Umeng ad SDK's drawable resource lookups (not served by any registry); 0 when the app lacks the resource. */
package com.umeng.newxp.a;

import android.content.Context;

public class b {
    public static int h(Context context) {
        return context.getResources().getIdentifier("umeng_xp_default_icon", "drawable", context.getPackageName());
    }
}

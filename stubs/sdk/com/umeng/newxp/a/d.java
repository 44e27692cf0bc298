/* Stand-in for the Umeng ad SDK's layout resource lookups (not served by any registry); 0 when the app lacks the resource. */
package com.umeng.newxp.a;

import android.content.Context;

public class d {
    public static int n(Context context) {
        return context.getResources().getIdentifier("umeng_xp_list_header", "layout", context.getPackageName());
    }
}

/* Stand-in for a Umeng ad SDK dialog (not served by any registry); f marks a dismiss animation in progress. */
package com.umeng.newxp.view;

import android.app.Dialog;
import android.content.Context;

public class aw extends Dialog {
    boolean f;

    public aw(Context context) {
        super(context);
    }
}

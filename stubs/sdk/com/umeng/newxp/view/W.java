/* Stand-in for a Umeng ad SDK dialog (not served by any registry): a plain Dialog. */
package com.umeng.newxp.view;

import android.app.Dialog;
import android.content.Context;

public class W extends Dialog {
    public W(Context context) {
        super(context);
    }
}

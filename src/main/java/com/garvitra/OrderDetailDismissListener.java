/*
 * Dialog button handler that removes the managed dialog with id 280 from OrderDetailActivity,
 * whichever button was clicked.
 */
package com.garvitra;

import android.content.DialogInterface;

final class OrderDetailDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    OrderDetailDismissListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // removeDialog also drops the cached instance, so the next showDialog for this id builds
        // the dialog anew.
        activity.removeDialog(280);
    }

    final OrderDetailActivity activity;
}

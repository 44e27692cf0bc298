/*
 * Holds one row's child views, found once when the row is inflated and stored as its tag; any
 * field may be null.
 */
package com.umeng.newxp.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    Button actionButton;
    TextView descriptionView;
    ImageView iconView;
    ImageView newTipView;
    TextView priceView;
    TextView sizeView;
    TextView titleView;

    ViewHolder() {
    }
}

/*
 * Groups an order row's views; getView creates one per call, fills it and stores it as the row's
 * tag.
 */
package com.garvitra.adapter;

import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderViewHolder {
    TextView orderSnText;
    TextView titleText;
    TextView statusText;
    TextView totalText;

    LinearLayout goodsContainer;

    Button actionButton;

    HorizontalScrollView scrollView;
}

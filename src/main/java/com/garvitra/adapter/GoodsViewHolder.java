/*
 * Holds a goods row's image and text views, which the add and remove click listeners change
 * directly before the list redraws.
 */
package com.garvitra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
    ImageView photo;
    ImageView tagImage;
    ImageView addIcon;
    ImageView plusIcon;
    ImageView minusIcon;
    ImageView cornerImage;
    ImageView soldOutIcon;
    ImageView limitIcon;
    TextView nameText;
    TextView priceText;
    TextView totalText;
    TextView countText;
    TextView stockText;
}

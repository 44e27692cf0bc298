/*
 * Plain holder for one goods row's image and text views; the cart and like listeners read its
 * fields to change visibility and text in place.
 */
package com.garvitra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CartViewHolder {
    ImageView addButton;
    ImageView discountIcon;
    TextView descText;
    TextView nameText;
    TextView priceText;
    ImageView likedIcon;
    ImageView limitBadge;
    ImageView minusButton;
    ImageView photo;
    TextView soldText;
    ImageView soldOutBadge;
    TextView countText;
    ImageView unlikedIcon;

    CartViewHolder() {
    }
}

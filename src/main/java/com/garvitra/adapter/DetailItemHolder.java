/*
 * Caches a consumption row's three text views between getView calls.
 */
package com.garvitra.adapter;

import android.widget.TextView;

final class DetailItemHolder {
	TextView nameText;
	TextView priceText;
	TextView countText;
}

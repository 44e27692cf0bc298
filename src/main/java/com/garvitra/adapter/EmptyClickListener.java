/*
 * Click listener whose onClick has an empty body, so a tap on the view it is set on changes
 * nothing.
 */
package com.garvitra.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final TakeoutGoodsAdapter adapter;

    EmptyClickListener(TakeoutGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
    }
}

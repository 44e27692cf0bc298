/*
 * Click handler with an empty body; setting it makes a view accept taps without any effect.
 */
package com.garvitra.adapter;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;

    NoOpClickListener(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
    }
}

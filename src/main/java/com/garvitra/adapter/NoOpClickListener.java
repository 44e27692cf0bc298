package com.garvitra.adapter;

import android.view.View;

/**
 * Does nothing on click. Registering it still makes the view clickable.
 */
final class NoOpClickListener implements View.OnClickListener {
    final GoodsAdapter holder;

    NoOpClickListener(GoodsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
    }
}

package com.garvitra.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * Shows the category's limitMsg as a long toast. It changes no cart state.
 */
final class LimitToastListener implements View.OnClickListener {
    final TakeoutGoodsAdapter adapter;

    LimitToastListener(TakeoutGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(this.adapter.activity, this.adapter.category.limitMsg, Toast.LENGTH_LONG).show();
    }
}

package com.garvitra.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * Shows the category's sectionName as a long toast. It changes no cart state.
 */
final class LimitToastListener implements View.OnClickListener {
    final TakeoutGoodsAdapter adapter;

    LimitToastListener(TakeoutGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(this.adapter.activity, this.adapter.category.sectionName, Toast.LENGTH_LONG).show();
    }
}

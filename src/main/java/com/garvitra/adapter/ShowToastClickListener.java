package com.garvitra.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * Shows category.limitMsg, the same text AddGoodsClickListener shows when the limit is hit.
 */
final class ShowToastClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;

    ShowToastClickListener(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(this.adapter.activity, this.adapter.category.limitMsg, Toast.LENGTH_LONG).show();
    }
}

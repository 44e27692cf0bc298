package com.garvitra.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * Shows data.sectionName, the same text AddGoodsClickListener shows when the limit is hit.
 */
final class ShowToastClickListener implements View.OnClickListener {
    final GoodsAdapter holder;

    ShowToastClickListener(GoodsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(this.holder.activity, this.holder.data.sectionName, Toast.LENGTH_LONG).show();
    }
}

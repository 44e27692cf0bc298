/*
 * Click handler that adds one unit of a goods entry to the first cart while the section's per-cart
 * limit allows it. It reads and writes counters held on the adapter's activity (total count,
 * first-cart count, total price and a goodsId-to-count map). It mirrors them into the row's view
 * holder and the activity's count and price buttons. Every click ends with notifyDataSetChanged,
 * so the list redraws from the updated entries whichever branch ran.
 */
package com.garvitra.adapter;

import android.view.View;
import android.widget.Toast;

import com.garvitra.entity.GoodsItem;

final class AddGoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;

    /**
     * Index into activity.firstGoodsList; the entry at this index is written, while goods supplies
     * the old count and the unit price.
     */
    private final int position;
    private final GoodsItem goods;
    private final GoodsViewHolder viewHolder;

    AddGoodsClickListener(GoodsAdapter adapter, int position, GoodsItem goods, GoodsViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.goods = goods;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // a limit of 0 means no limit
        if (this.adapter.activity.firstCartCount + 1 > adapter.category.limitNum && adapter.category.limitNum != 0) {
            // Over the limit: for example, limitNum 3 with firstCartCount 3 gives 4 > 3. Nothing is
            // added, and the section name is shown as a long toast instead.
            this.viewHolder.plusIcon.setVisibility(View.VISIBLE);
            // Puts the row back into its empty look, with the plus icon shown and the minus icon
            // hidden, even if this goods already had units in the cart.
            this.viewHolder.minusIcon.setVisibility(View.INVISIBLE);
            Toast.makeText(this.adapter.activity, this.adapter.category.limitMsg, Toast.LENGTH_LONG).show();
        } else {
            // Both counters, the list entry's count and the goodsCounts map (keyed by goodsId)
            // must all move together.
            this.adapter.activity.totalCount += 1;
            this.adapter.activity.firstCartCount += 1;
            // The new count is computed from goods.count and stored on the list entry at position;
            // for example, goods.count 2 stores 3.
            this.adapter.activity.firstGoodsList.get(this.position).count = this.goods.count + 1;
            this.adapter.activity.goodsCounts.put(this.adapter.activity.firstGoodsList.get(this.position).goodsId, this.adapter.activity.firstGoodsList.get(this.position).count);
            this.viewHolder.countText.setText(String.valueOf(this.adapter.activity.firstGoodsList.get(this.position).count));
            this.viewHolder.countText.setVisibility(View.VISIBLE);
            this.viewHolder.minusIcon.setVisibility(View.VISIBLE);
            this.viewHolder.addIcon.setVisibility(View.VISIBLE);
            this.viewHolder.plusIcon.setVisibility(View.GONE);
            this.adapter.activity.countButton.setText(String.valueOf(this.adapter.activity.totalCount));
            // price is a string parsed on every click; a non-numeric price throws
            // NumberFormatException after the counts above have already been raised.
            this.adapter.activity.totalPrice = this.adapter.activity.totalPrice + Float.parseFloat(this.goods.price);
            this.adapter.activity.priceButton.setText("￥" + this.adapter.priceFormat.format(this.adapter.activity.totalPrice));
        }
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Handles a tap on a row's minus control in the second goods list, lowering the tapped item's
 * count by one and keeping the activity's shared totals in step. It writes totalCount,
 * secondCartCount, totalPrice, the row's entry in secondGoodsList and the goodsCounts map, all
 * owned by the adapter's activity, then relabels the row and the cart bar and asks the adapter to
 * redraw. The new count is read from the captured goods object but written through secondGoodsList
 * at the captured position, so both must refer to the same item.
 */
package com.garvitra.adapter;

import android.view.View;

import com.garvitra.entity.GoodsItem;

final class CartDecreaseListener implements View.OnClickListener {
    final TakeoutGoodsAdapter adapter;
    private final GoodsItem goods;
    private final CartViewHolder holder;
    private final int position;

    CartDecreaseListener(TakeoutGoodsAdapter adapter, GoodsItem goods, CartViewHolder holder, int position) {
        this.adapter = adapter;
        this.goods = goods;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // When this tap takes the count from 1 to 0, the count text, minus button and limit badge
        // are hidden and only the add button stays, so an emptied row shows just the add control.
        if (this.goods.count - 1 == 0) {
            this.holder.countText.setVisibility(View.GONE);
            this.holder.minusButton.setVisibility(View.GONE);
            this.holder.addButton.setVisibility(View.VISIBLE);
            this.holder.limitBadge.setVisibility(View.GONE);
        }
        // Counts fall only while the result stays at or above 0. At count 0 nothing changes,
        // but the list is still refreshed.
        if (this.goods.count - 1 >= 0) {
            // secondCartCount drops along with totalCount, so the category-wide limit check in the
            // increase listener sees the freed slot.
            this.adapter.activity.totalCount = this.adapter.activity.totalCount - 1;
            this.adapter.activity.secondCartCount = this.adapter.activity.secondCartCount - 1;
            this.adapter.activity.secondGoodsList.get(this.position).count = this.goods.count - 1;
            // goodsCounts is keyed by goodsId and keeps the latest count for each item; a count of
            // 0 is stored rather than removed.
            this.adapter.activity.goodsCounts.put(this.adapter.activity.secondGoodsList.get(this.position).goodsId, this.adapter.activity.secondGoodsList.get(this.position).count);
            this.holder.countText.setText(String.valueOf(this.adapter.activity.secondGoodsList.get(this.position).count));
            this.adapter.activity.countButton.setText(String.valueOf(this.adapter.activity.totalCount));
            // Float.parseFloat throws NumberFormatException on a non-numeric price, and by then
            // the counts above have already changed.
            this.adapter.activity.totalPrice = this.adapter.activity.totalPrice - Float.parseFloat(this.goods.price);
            this.adapter.activity.priceButton.setText("￥" + this.adapter.priceFormat.format(this.adapter.activity.totalPrice));
        }
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Click handler that removes one unit of a goods entry from the first cart, undoing the add
 * handler's changes. It lowers the activity's total and first-cart counts, the list entry's count,
 * the goodsId map entry and the total price. It then updates the row and the activity's count and
 * price buttons before a full redraw.
 */
package com.garvitra.adapter;

import android.view.View;

import com.garvitra.entity.GoodsItem;

final class RemoveGoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;

    private final GoodsItem goods;
    private final GoodsViewHolder viewHolder;
    private final int position;

    RemoveGoodsClickListener(GoodsAdapter adapter, GoodsItem goods, GoodsViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.goods = goods;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The count is about to reach 0: for example, goods.count 1 gives 0, so the minus icon and
        // count text are hidden and only the add icon remains.
        if (this.goods.count - 1 == 0) {
            this.viewHolder.minusIcon.setVisibility(View.GONE);
            this.viewHolder.countText.setVisibility(View.GONE);
            this.viewHolder.addIcon.setVisibility(View.VISIBLE);
            this.viewHolder.plusIcon.setVisibility(View.GONE);
        }
        // This guard keeps count from going below 0. At 0, a tap only redraws.
        if (this.goods.count - 1 >= 0) {
            this.adapter.activity.totalCount -= 1;
            this.adapter.activity.firstCartCount -= 1;
            // The new value is computed from goods.count and written to the list entry at
            // position, then copied into the goodsCounts map under that entry's goodsId.
            this.adapter.activity.firstGoodsList.get(this.position).count = this.goods.count - 1;
            this.adapter.activity.goodsCounts.put(this.adapter.activity.firstGoodsList.get(this.position).goodsId, this.adapter.activity.firstGoodsList.get(this.position).count);
            this.viewHolder.countText.setText(String.valueOf(this.adapter.activity.firstGoodsList.get(this.position).count));
            this.adapter.activity.countButton.setText(String.valueOf(this.adapter.activity.totalCount));
            // Subtracts the parsed unit price; tiny float remainders from repeated adds and
            // subtracts are hidden by the price format's two decimals.
            this.adapter.activity.totalPrice = this.adapter.activity.totalPrice - Float.parseFloat(this.goods.price);
            this.adapter.activity.priceButton.setText("￥" + this.adapter.priceFormat.format(this.adapter.activity.totalPrice));
        }
        this.adapter.notifyDataSetChanged();
    }
}

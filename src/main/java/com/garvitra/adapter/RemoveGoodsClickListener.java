package com.garvitra.adapter;

import android.view.View;

import com.garvitra.entity.GoodsItem;

final class RemoveGoodsClickListener implements View.OnClickListener {
    final GoodsAdapter holder;

    private final GoodsItem goods;
    private final GoodsViewHolder viewHolder;
    private final int position;

    RemoveGoodsClickListener(GoodsAdapter holder, GoodsItem goods, GoodsViewHolder viewHolder, int position) {
        this.holder = holder;
        this.goods = goods;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Going down to zero hides minus and count and brings back the add icon.
        if (this.goods.count - 1 == 0) {
            this.viewHolder.minusIcon.setVisibility(View.GONE);
            this.viewHolder.countText.setVisibility(View.GONE);
            this.viewHolder.addIcon.setVisibility(View.VISIBLE);
            this.viewHolder.plusIcon.setVisibility(View.GONE);
        }
        // This guard keeps count from going below 0. At 0, a tap only redraws.
        if (this.goods.count - 1 >= 0) {
            this.holder.activity.totalCount -= 1;
            this.holder.activity.couponCount -= 1;
            this.holder.activity.firstGoodsList.get(this.position).count = this.goods.count - 1;
            this.holder.activity.goodsCounts.put(this.holder.activity.firstGoodsList.get(this.position).goodsId, this.holder.activity.firstGoodsList.get(this.position).count);
            this.viewHolder.countText.setText(new StringBuilder(String.valueOf(this.holder.activity.firstGoodsList.get(this.position).count)).toString());
            this.holder.activity.countButton.setText(new StringBuilder(String.valueOf(this.holder.activity.totalCount)).toString());
            // Subtracts one unit price, mirroring the add listener, so the count and price totals
            // stay in step.
            this.holder.activity.totalPrice = this.holder.activity.totalPrice - Float.parseFloat(this.goods.price);
            this.holder.activity.priceButton.setText("￥" + this.holder.priceFormat.format(this.holder.activity.totalPrice));
        }
        this.holder.notifyDataSetChanged();
    }
}

/*
 * Handles a tap on a row's add control in the second goods list, raising the item's count by one
 * unless the category's purchase limit is reached. On success it updates the activity's
 * totalCount, secondCartCount, totalPrice, the row's entry in secondGoodsList and the goodsCounts
 * map, then relabels the row and the cart bar. On refusal it changes only the row's controls and
 * shows a toast. It shares all of these activity fields with the decrease listener, which undoes
 * each step.
 */
package com.garvitra.adapter;

import android.view.View;
import android.widget.Toast;

import com.garvitra.entity.GoodsItem;

final class CartIncreaseListener implements View.OnClickListener {
    final TakeoutGoodsAdapter adapter;
    private final int position;
    private final GoodsItem goods;
    private final CartViewHolder holder;

    CartIncreaseListener(TakeoutGoodsAdapter adapter, int position, GoodsItem goods, CartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.goods = goods;
        this.holder = holder;
    }

    /**
     * The limit is checked against secondCartCount, which is shared by the category, not against
     * this item's count. With limitNum 3 and secondCartCount 3, 3+1 > 3, so the tap is refused.
     */
    @Override
    public final void onClick(View v) {
        // a limit of 0 means no limit
        if (this.adapter.activity.secondCartCount + 1 <= this.adapter.category.limitNum || this.adapter.category.limitNum == 0) {
            this.adapter.activity.totalCount = this.adapter.activity.totalCount + 1;
            this.adapter.activity.secondCartCount = this.adapter.activity.secondCartCount + 1;
            // The new count is taken from the captured goods object and written to the list entry
            // at position, so both must be the same item for the count to stay right.
            this.adapter.activity.secondGoodsList.get(this.position).count = this.goods.count + 1;
            this.adapter.activity.goodsCounts.put(this.adapter.activity.secondGoodsList.get(this.position).goodsId, this.adapter.activity.secondGoodsList.get(this.position).count);
            this.holder.countText.setText(String.valueOf(this.adapter.activity.secondGoodsList.get(this.position).count));
            // After the first add, the minus button and count text become visible, undoing the
            // state the decrease listener leaves at count 0.
            this.holder.minusButton.setVisibility(View.VISIBLE);
            this.holder.countText.setVisibility(View.VISIBLE);
            this.holder.addButton.setVisibility(View.VISIBLE);
            this.holder.limitBadge.setVisibility(View.GONE);
            this.adapter.activity.countButton.setText(String.valueOf(this.adapter.activity.totalCount));
            // totalPrice accumulates as a float, one parsed price per tap; for example 0 plus
            // "12.5" twice gives 25.0.
            this.adapter.activity.totalPrice = this.adapter.activity.totalPrice + Float.parseFloat(this.goods.price);
            this.adapter.activity.priceButton.setText("￥" + this.adapter.priceFormat.format(this.adapter.activity.totalPrice));
        } else {
            // Over the limit, the badge shows, minus is hidden and limitMsg appears as a toast.
            this.holder.limitBadge.setVisibility(View.VISIBLE);
            this.holder.minusButton.setVisibility(View.INVISIBLE);
            Toast.makeText(this.adapter.activity, this.adapter.category.limitMsg, Toast.LENGTH_LONG).show();
        }
        // The redraw runs on both branches, including a refused tap.
        this.adapter.notifyDataSetChanged();
    }
}

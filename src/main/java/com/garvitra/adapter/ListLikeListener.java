/*
 * Like handler for rows of the second goods list, owned by TakeoutGoodsAdapter. Without stored
 * cookies it opens LoginActivity. Otherwise it calls likeGoods with flag "1", and on a non-empty
 * result it writes that result to the secondGoodsList entry at position, sets isLike to "1", shows
 * a toast, swaps unlikedIcon for likedIcon and redraws. No redraw happens on the login path or
 * after an empty result.
 */
package com.garvitra.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvitra.LoginActivity;
import com.garvitra.entity.GoodsItem;
import com.garvitra.utils.CommonUtils;

final class ListLikeListener implements View.OnClickListener {
    final TakeoutGoodsAdapter adapter;
    
    private final GoodsItem goods;
    private final int position;
    private final CartViewHolder holder;

    ListLikeListener(TakeoutGoodsAdapter adapter, GoodsItem goods, int position, CartViewHolder holder) {
        this.adapter = adapter;
        this.goods = goods;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // loadCookies is called twice, and both a null and an empty string count as logged out.
        if (CommonUtils.loadCookies(this.adapter.activity) == null || "".equals(CommonUtils.loadCookies(this.adapter.activity))) {
            Intent jumpIntent = new Intent(this.adapter.activity, LoginActivity.class);
            this.adapter.activity.startActivity(jumpIntent);
        } else {
            String desc = this.adapter.activity.likeGoods(this.goods.goodsId, "1");
            if (!TextUtils.isEmpty(desc)) {
                // position indexes secondGoodsList, so it must match the row this holder belongs
                // to, or another item's data changes.
                this.adapter.activity.secondGoodsList.get(this.position).likeNum = desc;
                this.adapter.activity.secondGoodsList.get(this.position).isLike = "1";
                // The non-empty result replaces the item's description, and isLike becomes "1".
                Toast.makeText(this.adapter.activity, "赞+1", Toast.LENGTH_LONG).show();
                this.holder.unlikedIcon.setVisibility(View.INVISIBLE);
                this.holder.likedIcon.setVisibility(View.VISIBLE);
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}

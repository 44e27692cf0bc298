/*
 * Mirrors the like handler for the first goods list. With no stored cookies it opens
 * LoginActivity. Otherwise it calls likeGoods with flag "0", and on a non-empty result it stores
 * that result as likeNum, sets isLike to "0", shows a toast and swaps the icons back. Unlike the
 * like handler, it redraws the list in every case, including after starting the login screen.
 */
package com.garvitra.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvitra.LoginActivity;
import com.garvitra.entity.GoodsItem;
import com.garvitra.utils.CommonUtils;

final class GoodsUnlikeListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final GoodsItem goods;
    private final int position;
    private final GoodsViewHolder holder;

    GoodsUnlikeListener(GoodsAdapter adapter, GoodsItem goods, int position, GoodsViewHolder holder) {
        this.adapter = adapter;
        this.goods = goods;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (CommonUtils.loadCookies(this.adapter.activity) == null || "".equals(CommonUtils.loadCookies(this.adapter.activity))) {
            Intent jumpIntent = new Intent(this.adapter.activity, LoginActivity.class);
            this.adapter.activity.startActivity(jumpIntent);
        } else {
            // Flag "0" selects unlike; GoodsLikeListener passes "1" for the same goods id.
            String desc = this.adapter.activity.likeGoods(this.goods.goodsId, "0");
            // A null or empty result leaves isLike and likeNum unchanged, so the row keeps showing
            // the unlike control.
            if (!TextUtils.isEmpty(desc)) {
                this.adapter.activity.firstGoodsList.get(this.position).likeNum = desc;
                this.adapter.activity.firstGoodsList.get(this.position).isLike = "0";
                Toast.makeText(this.adapter.activity, "赞-1", Toast.LENGTH_LONG).show();
                this.holder.tagImage.setVisibility(View.VISIBLE);
                this.holder.cornerImage.setVisibility(View.GONE);
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}

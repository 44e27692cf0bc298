/*
 * Handles the like control on a row of the first goods list. Without stored cookies it opens
 * LoginActivity and changes nothing else. With cookies it calls the activity's likeGoods with flag
 * "1", and on a non-empty result it updates the list entry, shows a toast, swaps the row's like
 * icons and redraws. The result is stored in likeNum, which GoodsAdapter shows in its price text
 * view.
 */
package com.garvitra.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvitra.LoginActivity;
import com.garvitra.entity.GoodsItem;
import com.garvitra.utils.CommonUtils;

final class GoodsLikeListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final GoodsItem goods;
    private final int position;
    private final GoodsViewHolder holder;

    GoodsLikeListener(GoodsAdapter adapter, GoodsItem goods, int position, GoodsViewHolder holder) {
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
            // likeGoods is called directly inside onClick, on the UI thread, and its return value
            // is used right away.
            String desc = this.adapter.activity.likeGoods(this.goods.goodsId, "1");
            // Only a non-empty likeGoods result replaces the description and sets isLike to "1".
            if (!TextUtils.isEmpty(desc)) {
                this.adapter.activity.firstGoodsList.get(this.position).likeNum = desc;
                this.adapter.activity.firstGoodsList.get(this.position).isLike = "1";
                Toast.makeText(this.adapter.activity, "赞+1", Toast.LENGTH_LONG).show();
                this.holder.tagImage.setVisibility(View.INVISIBLE);
                this.holder.cornerImage.setVisibility(View.VISIBLE);
                // This is the only redraw; a logged-out tap or an empty result returns without
                // refreshing the list.
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}

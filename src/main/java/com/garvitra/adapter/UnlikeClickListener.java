/*
 * Handles a tap on the liked icon of a takeout goods row. With no stored session it sends the user
 * to the login screen. Otherwise it asks the activity's likeGoods to remove the like; on a
 * non-empty reply it stores that reply as the new like count, sets isLike to "0", shows a
 * minus-one toast and swaps the icons. The list is redrawn in every case.
 */
package com.garvitra.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvitra.LoginActivity;
import com.garvitra.entity.GoodsItem;
import com.garvitra.utils.CommonUtils;

final class UnlikeClickListener implements View.OnClickListener {
    final TakeoutGoodsAdapter adapter;
    private final GoodsItem goods;
    private final int position;
    private final CartViewHolder holder;

    UnlikeClickListener(TakeoutGoodsAdapter adapter, GoodsItem goods, int position, CartViewHolder holder) {
        this.adapter = adapter;
        this.goods = goods;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // without a stored session the user has to log in first
        if (CommonUtils.loadCookies(this.adapter.activity) == null || "".equals(CommonUtils.loadCookies(this.adapter.activity))) {
            Intent intent = new Intent(this.adapter.activity, LoginActivity.class);
            this.adapter.activity.startActivity(intent);
        } else {
            // The "0" argument asks to remove the like; the returned text is taken as the updated
            // like count, and a null or empty reply leaves the entry and icons unchanged.
            String info = this.adapter.activity.likeGoods(this.goods.goodsId, "0");
            if (!TextUtils.isEmpty(info)) {
                this.adapter.activity.secondGoodsList.get(this.position).likeNum = info;
                // The local isLike must match the request so the next getView shows the unliked
                // icon.
                this.adapter.activity.secondGoodsList.get(this.position).isLike = "0";
                Toast.makeText(this.adapter.activity, "赞-1", Toast.LENGTH_LONG).show();

                this.holder.unlikedIcon.setVisibility(View.VISIBLE);
                this.holder.likedIcon.setVisibility(View.GONE);
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}

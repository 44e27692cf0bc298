/*
 * Builds each row of the first goods list from activity.firstGoodsList and wires its controls to
 * click listeners that act on the same activity. getView inflates a fresh row on every call and
 * fills a GoodsViewHolder. It then loads the tag icon and photo through the MainTab helper's
 * loadBitmap, with callbacks that set each image when it arrives. Visibilities are set in a fixed
 * order, where later blocks override earlier ones. Each row render also refreshes the activity's
 * cart bar from totalCount and totalPrice, so any redraw after a cart change updates the bar.
 */
package com.garvitra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitra.MainTab;
import com.garvitra.R;
import com.garvitra.TakeoutActivity;
import com.garvitra.entity.GoodsItem;
import com.garvitra.entity.SectionInfo;

import java.text.DecimalFormat;

/**
 * 商品列表adapter
 */
public final class GoodsAdapter extends BaseAdapter {
    /**
     * Rows come from activity.firstGoodsList. category only supplies category-wide settings (limitNum,
     * isSell).
     */
    Context context;
    TakeoutActivity activity;
    SectionInfo category;
    DecimalFormat priceFormat;

    public GoodsAdapter(Context context, TakeoutActivity activity, SectionInfo categoryData) {
        this.context = context;
        this.activity = activity;
        this.category = categoryData;
        // "0.##" drops trailing zeros and keeps at most two decimals: 12.0 prints "12", 12.5
        // prints "12.5", 3.456 prints "3.46".
        this.priceFormat = new DecimalFormat("0.##");
    }

    @Override
    public final int getCount() {
        // The row count follows the activity's list directly, so changes to firstGoodsList show up
        // only after notifyDataSetChanged.
        return this.activity.firstGoodsList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.firstGoodsList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View cell, ViewGroup parent) {
        // The cell argument is ignored and a new row is inflated each time, so every visibility
        // set below starts from the layout's defaults rather than from a previous row.
        View cell2 = View.inflate(this.context, R.layout.goods_item, null);
        GoodsViewHolder holder = new GoodsViewHolder();
        holder.photo = (ImageView) cell2.findViewById(R.id.goods_photo);
        holder.limitIcon = (ImageView) cell2.findViewById(R.id.limit_icon);
        holder.tagImage = (ImageView) cell2.findViewById(R.id.tag_image);
        holder.cornerImage = (ImageView) cell2.findViewById(R.id.corner_image);
        holder.addIcon = (ImageView) cell2.findViewById(R.id.add_icon);
        holder.plusIcon = (ImageView) cell2.findViewById(R.id.plus_icon);
        holder.minusIcon = (ImageView) cell2.findViewById(R.id.minus_icon);
        holder.soldOutIcon = (ImageView) cell2.findViewById(R.id.sold_out_icon);
        holder.nameText = (TextView) cell2.findViewById(R.id.goods_name);
        holder.priceText = (TextView) cell2.findViewById(R.id.good_price);
        holder.stockText = (TextView) cell2.findViewById(R.id.good_stock);
        holder.totalText = (TextView) cell2.findViewById(R.id.good_total_price);
        holder.countText = (TextView) cell2.findViewById(R.id.count_text);
        // The holder is stored as the view's tag, though this method never reads it back, because
        // rows are not reused.
        cell2.setTag(holder);
        GoodsItem goods = this.activity.firstGoodsList.get(position);
        holder.nameText.setText(goods.goodsName);
        // The price text view shows likeNum, not the price; the like listeners overwrite likeNum
        // with likeGoods' result, so this label shows that result after a like or unlike.
        holder.priceText.setText(goods.likeNum);
        holder.stockText.setText("已售" + goods.sellNum + "份");
        // The price string is shown exactly as stored, unlike the cart total, which goes through
        // priceFormat.
        holder.totalText.setText("￥" + goods.price);
        // typeId "0" means no tag icon. Any other value builds the icon URL from typeId.
        if ("0".equals(goods.typeId)) {
            holder.limitIcon.setVisibility(View.GONE);
        } else {
            holder.limitIcon.setVisibility(View.VISIBLE);
            // The fixed prefix means this URL is never null, empty or the bare placeholder host,
            // so control always reaches the loadBitmap branch.
            String url = "http://image.shop.example/app/takeout/type_" + goods.typeId + ".png";
            if (url == null || "".equals(url) || url.equals("http://t.shop.example")) {
                holder.limitIcon.setTag(url);
            } else {
                holder.limitIcon.setTag(url);
                // A non-null return is applied at once. ThumbnailCallback applies a bitmap that is
                // delivered later, and a null result leaves the icon's layout background in place
                // until then.
                Bitmap cachedBitmap = MainTab.getHelper(this.activity.getApplicationContext()).loadBitmap(url, url, new ThumbnailCallback(this, holder), false);
                if (cachedBitmap != null) {
                    holder.limitIcon.setBackgroundDrawable(new BitmapDrawable(cachedBitmap));
                }
            }
        }
        // Logs the per-item isSell value at verbose level on every row render.
        Log.v("tag", "goodsList.is_sell" + goods.isSell);
        // A per-item isSell of "0" hides the cart controls and shows the sold-out badge. The limit
        // block below still sets either add or plus visible regardless.
        if ("0".equals(goods.isSell)) {
            holder.minusIcon.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.plusIcon.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.INVISIBLE);
            holder.soldOutIcon.setVisibility(View.VISIBLE);
        } else {
            holder.soldOutIcon.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.VISIBLE);
        }
        // A positive count re-shows minus and count, even for an item marked off sale.
        if (goods.count > 0) {
            holder.minusIcon.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(goods.count));
        }
        // An isLike of "0" shows tagImage, which opens GoodsLikeListener; any other value shows
        // cornerImage, which opens GoodsUnlikeListener.
        if ("0".equals(goods.isLike)) {
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.cornerImage.setVisibility(View.GONE);
        } else {
            holder.tagImage.setVisibility(View.INVISIBLE);
            holder.cornerImage.setVisibility(View.VISIBLE);
        }
        // Every row render refreshes the activity's cart bar. With totalCount 0 the bar becomes
        // INVISIBLE, so it still takes up its space.
        if (this.activity.totalCount > 0) {
            this.activity.cartBar.setVisibility(View.VISIBLE);
            this.activity.countButton.setText(String.valueOf(this.activity.totalCount));
            this.activity.priceButton.setText("￥" + this.priceFormat.format(this.activity.totalPrice));
        } else {
            this.activity.cartBar.setVisibility(View.INVISIBLE);
        }
        // a limit of 0 means no limit
        if (this.activity.firstCartCount >= this.category.limitNum && this.category.limitNum != 0) {
            // With limitNum 2 and firstCartCount 2, add is swapped for plus, whose listener only shows a
            // toast.
            holder.addIcon.setVisibility(View.INVISIBLE);
            holder.plusIcon.setVisibility(View.VISIBLE);
        } else {
            // Below the limit, add shows and plus hides. firstCartCount is activity-wide, so
            // crossing limitNum flips every row together, even rows with count 0.
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.plusIcon.setVisibility(View.INVISIBLE);
        }
        // isSell "0" hides every cart control, overriding all blocks above. The
        // sold-out badge becomes INVISIBLE as well.
        if ("0".equals(this.category.isSell)) {
            holder.minusIcon.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.plusIcon.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.INVISIBLE);
            holder.soldOutIcon.setVisibility(View.INVISIBLE);
        }
        String url1 = goods.thumb;
        // A null, empty or bare placeholder thumb gets the default image. equals runs only after
        // the null check, so a null thumb does not throw.
        if (url1 == null || "".equals(url1) || url1.equals("http://t.shop.example")) {
            holder.photo.setTag(url1);
            holder.photo.setBackgroundResource(R.drawable.default_truck);
        } else {
            holder.photo.setTag(url1);
            // The default picture shows while the photo loads; PhotoCallback later replaces it, or
            // sets the default again for a null bitmap.
            Bitmap cachedBitmap2 = MainTab.getHelper(this.activity.getApplicationContext()).loadBitmap(url1, url1, new PhotoCallback(this, holder), false);
            if (cachedBitmap2 == null) {
                holder.photo.setBackgroundResource(R.drawable.default_truck);
            } else {
                holder.photo.setBackgroundDrawable(new BitmapDrawable(cachedBitmap2));
            }
        }
        // New listeners are made on every getView, each capturing this row's goods, position and
        // holder, so a tap acts on the item the row was drawn for.
        holder.cornerImage.setOnClickListener(new GoodsUnlikeListener(this, goods, position, holder));
        holder.tagImage.setOnClickListener(new GoodsLikeListener(this, goods, position, holder));
        // The photo listener receives url1 even when it is null or empty.
        holder.photo.setOnClickListener(new ImageClickListener(this, url1));
        holder.addIcon.setOnClickListener(new AddGoodsClickListener(this, position, goods, holder));
        holder.minusIcon.setOnClickListener(new RemoveGoodsClickListener(this, goods, holder, position));
        holder.plusIcon.setOnClickListener(new ShowToastClickListener(this));
        cell2.setOnClickListener(new NoOpClickListener(this));
        return cell2;
    }
}

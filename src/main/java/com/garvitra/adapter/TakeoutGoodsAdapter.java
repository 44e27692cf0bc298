/*
 * List adapter for the takeout goods of one section, reading its rows from the activity's
 * secondGoodsList and its cart totals. Each getView inflates a new row and sets the visibility of
 * the add, minus, count, limit and sold-out controls in a fixed sequence where later steps
 * override earlier ones. On every row drawn it also refreshes the activity's cart bar from
 * totalCount and totalPrice and starts image loads for the type icon and the photo through the
 * shared bitmap helper. It attaches fresh click listeners for like, unlike, photo, add, remove and
 * limit taps.
 */
package com.garvitra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

public final class TakeoutGoodsAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared mutable state: secondGoodsList, the cart counters and totals and the cart bar views
     * all live on the activity, so listeners and getView read the same values.
     */
    TakeoutActivity activity;
    /**
     * Supplies the per-section cart limit (limitNum), its message and the section-wide sale switch
     * (isSell).
     */
    SectionInfo category;
    DecimalFormat priceFormat;

    public TakeoutGoodsAdapter(Context context, TakeoutActivity activity, SectionInfo category) {
        this.context = context;
        this.activity = activity;
        this.category = category;
        // "0.##" drops trailing zeros: 12.50 prints as 12.5, and 12.00 prints as 12.
        this.priceFormat = new DecimalFormat("0.##");
    }

    @Override
    public final int getCount() {
        // The row count follows the activity's list directly, so whoever changes that list must
        // call notifyDataSetChanged.
        return this.activity.secondGoodsList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.secondGoodsList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; each call inflates a new row and holder, so no control state
        // from another position can carry over.
        View view = View.inflate(this.context, R.layout.cart_item, null);
        CartViewHolder holder = new CartViewHolder();

        holder.photo = (ImageView) view.findViewById(R.id.item_photo);
        holder.discountIcon = (ImageView) view.findViewById(R.id.discount_icon);
        holder.unlikedIcon = (ImageView) view.findViewById(R.id.unliked_icon);
        holder.likedIcon = (ImageView) view.findViewById(R.id.liked_icon);
        holder.addButton = (ImageView) view.findViewById(R.id.add_button);
        holder.limitBadge = (ImageView) view.findViewById(R.id.limit_sold_out_badge);
        holder.minusButton = (ImageView) view.findViewById(R.id.minus_button);
        holder.soldOutBadge = (ImageView) view.findViewById(R.id.sold_out_badge);
        holder.nameText = (TextView) view.findViewById(R.id.item_name);
        holder.descText = (TextView) view.findViewById(R.id.item_desc);
        holder.soldText = (TextView) view.findViewById(R.id.item_sold);
        holder.priceText = (TextView) view.findViewById(R.id.item_price);
        holder.countText = (TextView) view.findViewById(R.id.item_count);

        view.setTag(holder);

        // Read from the activity's list on each call, so an entry changed by a listener shows its
        // new count and like state after the redraw.
        final GoodsItem goods = this.activity.secondGoodsList.get(position);

        holder.nameText.setText(goods.goodsName);
        holder.priceText.setText("￥" + goods.price);
        // The description view shows the like count.
        holder.descText.setText(goods.likeNum);
        holder.soldText.setText("已售" + goods.sellNum + "份");

        // A typeId of "0" hides the discount icon; otherwise the icon URL is built by appending
        // typeId to a fixed path, for example typeId 3 gives type_3.png.
        if ("0".equals(goods.typeId)) {
            holder.discountIcon.setVisibility(View.GONE);
        } else {
            holder.discountIcon.setVisibility(View.VISIBLE);
            String imgUrl = "http://image.shop.example/app/takeout/type_" + goods.typeId + ".png";
            if (imgUrl != null && !"".equals(imgUrl) && !imgUrl.equals("http://t.shop.example")) {
                holder.discountIcon.setTag(imgUrl);
                Bitmap bitmap = MainTab.getHelper(this.activity.getApplicationContext())
                        .loadBitmap(imgUrl, imgUrl, new TypeIconCallback(this, holder), false);
                // A bitmap returned at once is shown now; otherwise TypeIconCallback sets it
                // later, and until then the icon keeps its layout background.
                if (bitmap != null) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    holder.discountIcon.setBackgroundDrawable(drawable);
                }
            } else {
                holder.discountIcon.setTag(imgUrl);
            }
        }

        Log.v("tag", "goodsList.is_sell" + goods.isSell);
        // The visibility steps below run in order, and later ones win. The limit check resets
        // addButton, and an isSell of "0" hides the controls last.
        if ("0".equals(goods.isSell)) {
            holder.minusButton.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.limitBadge.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.INVISIBLE);
            holder.soldOutBadge.setVisibility(View.VISIBLE);
        } else {
            holder.soldOutBadge.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
        }
        // A positive count shows minus and count, even after the not-on-sale branch above has
        // hidden them.
        if (goods.count > 0) {
            holder.minusButton.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(goods.count));
        }
        // isLike "0" shows the unliked icon, which gets the like listener below; any other value
        // shows the liked icon, which gets UnlikeClickListener.
        if ("0".equals(goods.isLike)) {
            holder.unlikedIcon.setVisibility(View.VISIBLE);
            holder.likedIcon.setVisibility(View.GONE);
        } else {
            holder.unlikedIcon.setVisibility(View.INVISIBLE);
            holder.likedIcon.setVisibility(View.VISIBLE);
        }
        // Each row redraw rewrites the cart bar from the activity totals; with totalCount 0 the
        // bar is hidden but still takes up its space (INVISIBLE).
        if (this.activity.totalCount > 0) {
            this.activity.cartBar.setVisibility(View.VISIBLE);
            this.activity.countButton.setText(String.valueOf(this.activity.totalCount));
            this.activity.priceButton.setText("￥" + this.priceFormat.format(this.activity.totalPrice));
        } else {
            this.activity.cartBar.setVisibility(View.INVISIBLE);
        }
        // a limit of 0 means no limit
        if (this.activity.secondCartCount >= this.category.limitNum && this.category.limitNum != 0) {
            // At the limit: for example, limitNum 2 with secondCartCount 2 hides the add button and
            // shows the limit badge.
            holder.addButton.setVisibility(View.INVISIBLE);
            holder.limitBadge.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.limitBadge.setVisibility(View.INVISIBLE);
        }
        // A section-wide isSell of "0" overrides every earlier step, including a positive count;
        // the sold-out badge is hidden too, so the row shows no cart controls at all.
        if ("0".equals(this.category.isSell)) {
            holder.minusButton.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.limitBadge.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.INVISIBLE);
            holder.soldOutBadge.setVisibility(View.INVISIBLE);
        }

        String imageUrl = goods.thumb;
        // Only a usable URL starts a load; a null, empty or fixed-address URL gets the gray
        // background straight away.
        if (imageUrl != null && !"".equals(imageUrl) && !imageUrl.equals("http://t.shop.example")) {
            holder.photo.setTag(imageUrl);
            Bitmap imgBitmap = MainTab.getHelper(this.activity.getApplicationContext())
                    .loadBitmap(imageUrl, imageUrl, new GoodsImageCallback(this, holder), false);
            // No bitmap yet: the row shows gray now, and GoodsImageCallback replaces it when the
            // load completes.
            if (imgBitmap == null) {
                holder.photo.setBackgroundResource(R.color.drawer_gray);
            } else {
                Drawable drawable = new BitmapDrawable(imgBitmap);
                holder.photo.setBackgroundDrawable(drawable);
            }
        } else {
            holder.photo.setTag(imageUrl);
            holder.photo.setBackgroundResource(R.color.drawer_gray);
        }

        // The listeners are recreated for every row and capture position, goods and holder;
        // position indexes secondGoodsList, so the list must not shift between drawing and the
        // tap.
        holder.likedIcon.setOnClickListener(new UnlikeClickListener(this, goods, position, holder));
        holder.unlikedIcon.setOnClickListener(new ListLikeListener(this, goods, position, holder));
        holder.photo.setOnClickListener(new ImageOpenListener(this, imageUrl));
        holder.addButton.setOnClickListener(new CartIncreaseListener(this, position, goods, holder));
        holder.minusButton.setOnClickListener(new CartDecreaseListener(this, goods, holder, position));
        holder.limitBadge.setOnClickListener(new LimitToastListener(this));
        view.setOnClickListener(new EmptyClickListener(this));

        return view;
    }
}

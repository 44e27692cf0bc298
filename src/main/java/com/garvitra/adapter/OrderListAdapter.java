/*
 * List adapter for the order history. Each getView inflates a fresh order row, ignoring
 * convertView. It fills in the order number, date and total, then shows either a status label or a
 * pay button, and adds one inflated thumbnail view per goods item to a horizontal container.
 * Thumbnails come from the shared bitmap helper, set at once when it returns a bitmap and
 * otherwise left to an OrderImageCallback. Listeners on the row, the container and the scroll view
 * all open the order detail, and the action button starts payment through the owning
 * OrderActivity.
 */
package com.garvitra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvitra.MainTab;
import com.garvitra.OrderActivity;
import com.garvitra.R;
import com.garvitra.entity.GoodsItem;
import com.garvitra.entity.OrderEntity;

import java.util.List;

public final class OrderListAdapter extends BaseAdapter {
	Context context;
	OrderActivity activity;
	/**
	 * Raw list: every element must be an OrderEntity, and each order's goods list must hold
	 * GoodsItem entries, or the casts in getView fail.
	 */
	private List orders;

	public OrderListAdapter(Context context, List orders, OrderActivity activity){
        this.context = context;
        this.orders = orders;
        this.activity = activity;
	}
	
	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        // Because convertView is ignored, every call builds new views; this also keeps thumbnails
        // of another order out of goodsContainer, which only ever has views added.
        View view = View.inflate(this.context, R.layout.order_item, null);
		OrderViewHolder holder = new OrderViewHolder();

        holder.orderSnText = (TextView)view.findViewById(R.id.order_sn_text);
        holder.titleText = (TextView)view.findViewById(R.id.order_title_text);
        holder.statusText = (TextView)view.findViewById(R.id.order_status_text);
        holder.totalText = (TextView)view.findViewById(R.id.order_total_text);
        holder.goodsContainer = (LinearLayout) view.findViewById(R.id.goods_container);
        holder.actionButton = (Button) view.findViewById(R.id.order_action_button);
        holder.scrollView = (HorizontalScrollView)view.findViewById(R.id.order_scrollview);
        
        view.setTag(holder);
		
		try {
			final OrderEntity order = (OrderEntity)this.orders.get(position);
			holder.titleText.setText(order.dateline);
			holder.orderSnText.setText("订单号: " + order.orderSn);
			holder.totalText.setText("合计: ￥" + order.amount);
			// unpaid orders whose state is not "2" show the action button instead of the status
			if("0".equals(order.isPay)&&!"2".equals(order.state)){
				holder.statusText.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
			}else{
				holder.statusText.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
				holder.statusText.setText(order.stateName);
			}

            // A failure on one goods item is caught inside the loop, so the remaining thumbnails
            // are still added.
            for(int i=0; i < order.goods.size(); i++){
                try {
                	GoodsItem item = (GoodsItem)order.goods.get(i);
                	
                	View v = LayoutInflater.from(this.context).inflate(R.layout.food_item, null);
                    ImageView imageView = (ImageView)v.findViewById(R.id.food_image);
                    
                    String imageUrl = item.thumb;
                    // The load is skipped when the URL is null, empty or equal to one fixed host
                    // address; in both branches the view is tagged with the URL.
                    if(imageUrl!=null&&!"".equals(imageUrl)&&!imageUrl.equals("http://t.shop.example")){
                    	
                    	imageView.setTag(imageUrl);
                		Bitmap imgBitmap = MainTab.getHelper(this.context.getApplicationContext())
                				.loadBitmap(imageUrl,imageUrl, new OrderImageCallback(this, imageView), false);
                		// A non-null return means the bitmap was available at once; otherwise the
                		// view stays blank until the callback receives a bitmap.
                		if (imgBitmap != null) {
                			imageView.setImageBitmap(imgBitmap);
                		}
                		
                    }else{
                    	imageView.setTag(imageUrl);
                    }
                    
                    holder.goodsContainer.addView(v);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

			holder.actionButton.setOnClickListener(new OrderActionClickListener(this, order));
			holder.goodsContainer.setOnClickListener(new OpenOrderDetailLayoutListener(this, order));
			holder.scrollView.setOnClickListener(new OpenOrderDetailScrollListener(this, order));
			view.setOnClickListener(new OpenOrderDetailItemListener(this, order));

		} catch (Exception e) {
			// If the order cast or a field access fails, the row is returned partly filled and
			// possibly without its click listeners.
			e.printStackTrace();
		}

		return view;
	}
}

/*
 * Drives the order detail screen from worker messages. Message 257 fills the header, the address
 * and the item rows from orderInfo and goodsList, and 272 starts the payment path chosen by payId.
 * 258 and 273 only end loading. Every handled case ends with hideLoadingDelayed, and other codes
 * are ignored.
 */
package com.garvitra;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitra.entity.GoodsItem;

final class OrderDetailHandler extends Handler {
	final OrderDetailActivity activity;

	OrderDetailHandler(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 272:
			try {
				// A payId of "2" runs OrderDetailWxPayTask, while "3" starts OrderDetailPayThread,
				// whose result comes back as message 1 on uiHandler. Any other id just ends
				// loading.
				if ("2".equals(activity.payId)) {
					(new OrderDetailWxPayTask(activity)).execute(new Void[0]);
				} else if ("3".equals(activity.payId)) {
					try {
						(new OrderDetailPayThread(this)).start();
					} catch (Exception exception2) 
					{
						exception2.printStackTrace();
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				activity.hideLoadingDelayed();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			activity.hideLoadingDelayed();
			break;
		case 273:
			activity.hideLoadingDelayed();
			break;
		case 258:
			activity.hideLoadingDelayed();
			break;
		case 257:
			// The pay bar shows only when isPay is "0" and state is not "2"; any other
			// combination, including a null isPay, hides it.
			if ("0".equals(activity.orderInfo.isPay) && !"2".equals(activity.orderInfo.state)) {
				activity.payLayout.setVisibility(View.VISIBLE);
			} else {
				activity.payLayout.setVisibility(View.GONE);
			}
			activity.orderSnText.setText("订单号: " + activity.orderInfo.orderSn);
			activity.stateText.setText(activity.orderInfo.stateName);
			activity.dateText.setText("时间: " + activity.orderInfo.dateline);
			activity.amountText.setText("订餐人: " + activity.orderInfo.realname);
			activity.phoneText.setText(activity.orderInfo.mobile);
			// A getType of "1" picks the first address prefix and shows detailLayout and
			// overlayView; anything else uses the other prefix and hides both.
			if ("1".equals(activity.orderInfo.getType)) {
				activity.addressText.setText("送餐地址: " + activity.orderInfo.address);
				activity.detailLayout.setVisibility(View.VISIBLE);
				activity.overlayView.setVisibility(View.VISIBLE);
			} else {
				activity.addressText.setText("自取地址: " + activity.orderInfo.address);
				activity.detailLayout.setVisibility(View.GONE);
				activity.overlayView.setVisibility(View.GONE);
			}
			activity.contactButtonText.setText("￥" + activity.orderInfo.amount);
			// Rows are appended to infoLayout without clearing it, so a repeated 257 adds them
			// again. Each row's failure is caught on its own, so the rest still render.
			for (int i = 0; i < activity.goodsList.size(); i++) {
				try {
					GoodsItem orderGoods = (GoodsItem) activity.goodsList.get(i);
					View cellView = LayoutInflater.from(activity).inflate(R.layout.confirm_item, null);
					ImageView photoView = (ImageView) cellView.findViewById(R.id.confirm_item_photo);
					TextView nameView = (TextView) cellView.findViewById(R.id.confirm_item_name);
					TextView priceView = (TextView) cellView.findViewById(R.id.confirm_item_price);
					TextView countView = (TextView) cellView.findViewById(R.id.confirm_item_count);
					nameView.setText(orderGoods.goodsName);
					countView.setText("x" + orderGoods.count);
					priceView.setText("￥" + orderGoods.price);
					String s = orderGoods.thumb;
					// the bare host is a placeholder meaning "no image"
					if (s != null && !"".equals(s) && !s.equals("http://t.shop.example")) {
						// The URL goes into the view's tag on both branches. A non-null return
						// from loadBitmap is shown at once; otherwise OrderDetailImageCallback can
						// set the image later.
						photoView.setTag(s);
						Bitmap bitmap = MainTab.getHelper(activity.getApplicationContext()).loadBitmap(s, s, new OrderDetailImageCallback(this, photoView), Boolean.valueOf(false));
						if (bitmap != null)
							photoView.setImageBitmap(bitmap);
					} else {
						photoView.setTag(s);
					}
					activity.infoLayout.addView(cellView);
				} catch (Exception exception1) {
					exception1.printStackTrace();
				}
			}
			activity.hideLoadingDelayed();
			break;
		}
	}
}

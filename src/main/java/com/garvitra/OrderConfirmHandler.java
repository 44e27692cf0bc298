/*
 * Drives OrderConfirmActivity from worker messages. Message 257 fills the summary, the address,
 * the item rows and up to three payment options from fields the activity already holds. 270
 * broadcasts success_action and then moves on, 272 starts a payment chosen by payRecordId, and 273
 * may reroute to order detail. 258 and 271 only end loading. Every handled case ends in
 * hideLoadingDelayed; unknown codes return at once.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitra.entity.GoodsItem;
import com.garvitra.entity.PayOption;

final class OrderConfirmHandler extends Handler {
	final OrderConfirmActivity activity;

	OrderConfirmHandler(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		case 258:
			activity.hideLoadingDelayed();
			return;

		case 257:
			try {
				activity.shippingView.setText(activity.orderNum + "份" + activity.totalCount
						+ "元");
				// This balance label is overwritten below if the first payment option has a
				// non-empty id.
				activity.radioOption1.setText("余额支付(￥" + activity.totalMoney + ")");
				activity.totalPriceView.setText(activity.deliveryRange);
				// A shippingStatus other than "1" hides the goods and pickup sections and shows
				// the address layout and add button; the address block below then sets those two
				// again.
				if ("1".equals(activity.shippingStatus))
					activity.goodsLayout.setVisibility(View.VISIBLE);
				else {
					activity.goodsLayout.setVisibility(View.GONE);
					activity.pickupInfoLayout.setVisibility(View.GONE);
					activity.addressLayout.setVisibility(View.VISIBLE);
					activity.addAddressButton.setVisibility(View.VISIBLE);
				}
				activity.couponView.setText(activity.selfMsg);

				// address information
				String flag;
				// An empty sex field is treated as no saved address, so the add button shows
				// instead. Otherwise "1" chooses the first suffix and anything else the second.
				if (TextUtils.isEmpty(activity.address.sex)) {
					activity.addressLayout.setVisibility(View.GONE);
					activity.addAddressButton.setVisibility(View.VISIBLE);
				} else {
					activity.addressLayout.setVisibility(View.VISIBLE);
					activity.addAddressButton.setVisibility(View.GONE);
					if ("1".equals(activity.address.sex))
						flag = " 先生";
					else
						flag = " 女士";
					activity.nameView.setText("姓名: " + activity.address.realname + flag);
					activity.phoneView.setText(activity.address.mobile);
					activity.addressView.setText(activity.address.address);
				}

				// Item rows are appended to itemContainer without clearing it, so a second 257
				// duplicates them; a failing item is skipped on its own.
				for (int i = 0; i < activity.goodsList.size(); i++) {
					try {
						GoodsItem orderGoods = (GoodsItem) activity.goodsList.get(i);
						View cellView = LayoutInflater.from(activity).inflate(R.layout.confirm_item, null);
						TextView nameView = (TextView) cellView.findViewById(R.id.confirm_item_name);
						TextView countView = (TextView) cellView.findViewById(R.id.confirm_item_count);
						TextView priceView = (TextView) cellView.findViewById(R.id.confirm_item_price);
						nameView.setText(orderGoods.goodsName);
						countView.setText("x" + orderGoods.count);
						priceView.setText("￥" + orderGoods.price);
						activity.itemContainer.addView(cellView);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Option positions map to buttons unevenly: index 0 to radioOption1, 1 to
				// radioOption3 and 2 to radioOption2. Indexes past 2 are ignored, as is any option
				// with an empty id.
				for (int i = 0; i < activity.payOptions.size(); i++) {
					try {
						PayOption payOption = (PayOption) activity.payOptions.get(i);
						if (i == 0 && !TextUtils.isEmpty(payOption.id)) {
							activity.sectionViewA.setVisibility(View.GONE);
							activity.radioOption1.setVisibility(View.VISIBLE);
							activity.radioOption1.setText(payOption.name);
							activity.radioOption1.setTag(payOption.id);
							// A default option is checked and highlighted in price_failed while
							// the other two turn white, and its name and id become the current
							// choice. If several options are flagged, the last one wins.
							if ("1".equals(payOption.defaultFlag)) {
								activity.radioOption1.setChecked(true);
								activity.radioOption1.setTextColor(activity.getResources().getColor(R.color.price_failed));
								activity.radioOption3.setTextColor(activity.getResources().getColor(R.color.white));
								activity.radioOption2.setTextColor(activity.getResources().getColor(R.color.white));
								activity.defaultPayName = payOption.name;
								activity.selectedPayId = payOption.id;
							}
						} else if (i == 1 && !TextUtils.isEmpty(payOption.id)) {
							// Showing index 1 hides sectionViewB and re-shows the sectionViewA
							// that index 0 hid; with three options, index 2 then shows
							// sectionViewB again.
							activity.sectionViewB.setVisibility(View.GONE);
							activity.sectionViewA.setVisibility(View.VISIBLE);
							activity.radioOption3.setVisibility(View.VISIBLE);
							activity.radioOption3.setText(payOption.name);
							activity.radioOption3.setTag(payOption.id);
							if ("1".equals(payOption.defaultFlag)) {
								activity.radioOption3.setChecked(true);
								activity.radioOption1.setTextColor(activity.getResources().getColor(R.color.white));
								activity.radioOption3.setTextColor(activity.getResources().getColor(R.color.price_failed));
								activity.radioOption2.setTextColor(activity.getResources().getColor(R.color.white));
								activity.defaultPayName = payOption.name;
								activity.selectedPayId = payOption.id;
							}
						} else if (i == 2 && !TextUtils.isEmpty(payOption.id)) {
							activity.sectionViewB.setVisibility(View.VISIBLE);
							activity.radioOption2.setVisibility(View.VISIBLE);
							activity.radioOption2.setText(payOption.name);
							activity.radioOption2.setTag(payOption.id);
							if ("1".equals(payOption.defaultFlag)) {
								activity.radioOption2.setChecked(true);
								activity.radioOption1.setTextColor(activity.getResources().getColor(R.color.white));
								activity.radioOption3.setTextColor(activity.getResources().getColor(R.color.white));
								activity.radioOption2.setTextColor(activity.getResources().getColor(R.color.price_failed));
								activity.defaultPayName = payOption.name;
								activity.selectedPayId = payOption.id;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			// Any failure outside the per-item catches skips the rest of the fill but still
			// reaches this call.
			activity.hideLoadingDelayed();
			return;

		case 270:
			activity.sendBroadcast(new Intent("success_action"));
			// A selectedPayId of "1" completes the flow here with a toast and the success screen;
			// any other id reloads the order through loadOrder.
			if ("1".equals(activity.selectedPayId)) {
				com.garvitra.App.debugMode = true;
				activity.showToast("下单成功");
				Intent intent = new Intent(activity, OrderPaymentSuccessActivity.class);
				intent.putExtra("order_sn", activity.orderSn);
				intent.putExtra("address", activity.address);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.loadOrder(activity.orderSn);
			}
			activity.hideLoadingDelayed();
			return;

		case 271:
			activity.hideLoadingDelayed();
			return;

		case 272:
			try {
				// A payRecordId of "2" runs OrderConfirmWxPayTask and "3" starts
				// OrderConfirmPayThread; other values start nothing.
				if ("2".equals(activity.payRecordId)) {
					(new OrderConfirmWxPayTask(activity)).execute(new Void[0]);
				} else if ("3".equals(activity.payRecordId)) {
					try {
						(new OrderConfirmPayThread(this)).start();
					} catch (Exception exception2) {
						// If the thread cannot start, a failure toast shows, and only for
						// selectedPayId "1" is the user sent to the order detail screen.
						exception2.printStackTrace();
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
						if ("1".equals(activity.selectedPayId)) {
							Intent intent = new Intent(activity, OrderDetailActivity.class);
							intent.putExtra("order_sn", activity.orderSn);
							activity.startActivity(intent);
							activity.finish();
						}
					}
				}
				activity.hideLoadingDelayed();
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.hideLoadingDelayed();
			return;

		case 273:
			// Only selectedPayId "1" leaves for the order detail screen; otherwise the user stays
			// here with loading hidden.
			if ("1".equals(activity.selectedPayId)) {
				Intent intent = new Intent(activity, OrderDetailActivity.class);
				intent.putExtra("order_sn", activity.orderSn);
				activity.startActivity(intent);
				activity.finish();
			}
			activity.hideLoadingDelayed();
			return;
		}
	}
}

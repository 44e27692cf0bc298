/*
 * List adapter that shows consumption records, one row per entry, with date, signed amount and
 * type. Rows are recycled: a new row is inflated only when convertView is null, and its three text
 * views are kept in a DetailItemHolder tag for reuse.
 */
package com.garvitra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvitra.R;
import com.garvitra.entity.ConsumeRecord;

import java.util.List;

/**
 * Lists ConsumeRecord entries. items must hold only ConsumeRecord, because getView casts every entry.
 */
public final class DetailItemAdapter extends BaseAdapter {
	
	Context context;
	/**
	 * Kept by reference, so getCount and getView follow later changes the caller makes to the same
	 * list.
	 */
	private List items;
	
	public DetailItemAdapter(Context context, List items){
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id belongs to a slot and not to a record.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        final DetailItemHolder holder;
		
		if(convertView == null){
            view = View.inflate(this.context, R.layout.activity_detail_item, null);
			holder = new DetailItemHolder();
			holder.nameText = (TextView) view.findViewById(R.id.detail_item_name);
			holder.priceText = (TextView) view.findViewById(R.id.detail_item_price);
			holder.countText = (TextView) view.findViewById(R.id.detail_item_desc);
			view.setTag(holder);
		}else{
			// A recycled row must have been built by this method, or the tag cast fails.
			holder = (DetailItemHolder) convertView.getTag();
		}
		
		// Any failure below, such as a bad cast or an unparsable money string, is only printed;
		// the row is then returned with whatever text it last held, so a recycled row can keep old
		// data.
		try {
			ConsumeRecord detailItem = (ConsumeRecord)this.items.get(position);

			// The name view shows the record's dateline.
			holder.nameText.setText(detailItem.dateline);
			
			// positive amounts get a plus sign and a different color
			if(Float.parseFloat(detailItem.money)>0){
				// money must parse as a float. Zero counts as not positive.
				holder.priceText.setText("+" + detailItem.money);
				holder.priceText.setTextColor(context.getResources().getColor(R.color.goods_red));
			}else{
				holder.priceText.setText(detailItem.money);
				holder.priceText.setTextColor(context.getResources().getColor(R.color.drawer_gray));
			}
			
			// The view held as countText (the description view) shows the record type.
			holder.countText.setText(detailItem.type);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return view;
	}
}

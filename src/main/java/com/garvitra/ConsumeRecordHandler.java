/*
 * Applies a loaded page of records to ConsumeRecordActivity's list. Message 257 carries the list,
 * 258 only stops loading, and both cases end with stopLoading.
 */
package com.garvitra;

import android.os.Handler;
import android.os.Message;

import com.garvitra.adapter.DetailItemAdapter;

import java.util.List;

final class ConsumeRecordHandler extends Handler {
	final ConsumeRecordActivity activity;

	ConsumeRecordHandler(ConsumeRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 257:
			try {
				// When refreshing, the old list is cleared and replaced and a new adapter is set;
				// otherwise the page is appended to the existing list and the adapter is notified.
				if (activity.refreshing) {
					if (activity.records != null && activity.records.size() > 0)
						activity.records.clear();
					activity.records = (List) message.obj;
					activity.adapter = new DetailItemAdapter(activity, activity.records);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.records.addAll((List) message.obj);
					if (activity.adapter != null)
						activity.adapter.notifyDataSetChanged();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			activity.stopLoading();
			return;
		case 258:
			activity.stopLoading();
			return;
		}
	}
}

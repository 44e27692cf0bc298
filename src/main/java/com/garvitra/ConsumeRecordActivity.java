/*
 * Shows a paged list of consume records. fetchRecords starts a ConsumeRecordThread, and
 * requestRecords downloads one page, parses it into ConsumeRecord objects and sends the list to
 * handler as message 0x101. Failures post a message task to the UI thread and hide the loading
 * layer. Pull-to-refresh resets to page 1 and clears records before fetching again. page,
 * refreshing and loadingMore are package-visible, so the helper classes built with this activity
 * can reach them.
 */
package com.garvitra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvitra.adapter.DetailItemAdapter;
import com.garvitra.entity.ConsumeRecord;
import com.garvitra.utils.HttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeRecordActivity extends BaseActivity {

	
	PullToRefreshListView listView;
	public List records;

	/**
	 * Static, so its value is shared by every instance of this screen.
	 */
	public static Boolean loading = false;


	DetailItemAdapter adapter;

	private ImageView backButton;

	LinearLayout loadingLayout;
	int page = 1;
	boolean refreshing = true;
	Boolean loadingMore = false;

	Handler handler = new ConsumeRecordHandler(this);


	// Load records from server
	final Boolean requestRecords() {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			// Sends the current page as p and a fixed 25 as ps.
			params.put("p", page + "");
			params.put("ps", "25");
			String strResult = null;
			// Makes up to three GETs. With count starting at 2, two empty replies drop it to 1 and
			// then 0, and a third empty reply breaks on count <= 0.
			int count = 2;
			do {
				strResult = HttpUtils.httpGet(this, "http://t.service.example/api_user_main/record",
						params, false);
				if (!TextUtils.isEmpty(strResult) || count <= 0) {
					break;
				}
			} while (count-- > 0);
			params.clear();

			JSONObject jsonObject = null;
			// strResult can still be empty after the retries. A non-null empty string makes the
			// JSONObject constructor throw, which lands in the JSONException catch and then in
			// stopLoading.
			if (strResult != null) {
				Log.v("tag", "strResult" + strResult);
				jsonObject = new JSONObject(strResult);
			}

			if (jsonObject != null) {
				String ret = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(ret)) {
					JSONObject data = jsonObject.optJSONObject("data");
					JSONArray jRecords1 = data.optJSONArray("list");
					List<ConsumeRecord> table = new ArrayList<ConsumeRecord>();

					// An absent list yields an empty table, which is still sent to handler as a
					// successful page.
					if (jRecords1 != null) {

						for (int j = 0; j < jRecords1.length(); j++) {
							ConsumeRecord info = new ConsumeRecord();
							JSONObject jRecord = jRecords1.getJSONObject(j);
							info.id = jRecord.optString("id");
							info.dateline = jRecord.optString("dateline");
							info.money = jRecord.optString("money");
							info.type = jRecord.optString("type");
							table.add(info);
						}

					}

					// Success returns before stopLoading, so this method hides the loading layer
					// only on failure paths.
					Message message = Message.obtain();
					message.what = 0x101;
					message.obj = table;
					handler.sendMessage(message);
					return true;
				} else if ("2000".equals(ret)) {
					runOnUiThread(new ConsumeLoginTask(this,msg));
				} else {
					runOnUiThread(new ConsumeTextTask(this,msg));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		stopLoading();
		return false;
	}

	/**
	 * Posts the hide through runOnUiThread because requestRecords calls it from a worker thread.
	 */
	final void stopLoading() {
		runOnUiThread(new ConsumeHideLoadingTask(this));
	}

	@Override
	protected final void initViews() {
		records = new ArrayList<>();


		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setOnTouchListener(new ConsumeRecordTouchListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setonRefreshListener(new ConsumeRecordRefreshImpl(this));
		listView.setOnScrollListener(new ConsumeScrollListener(this));

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
	}

	static void clearRefreshing(ConsumeRecordActivity activity) {
		activity.refreshing = false;
	}

	/**
	 * Resets to the first page and empties records, and notifies the adapter so old rows vanish
	 * before the new fetch. fetchRecords only starts a thread, so onRefreshComplete runs right
	 * away, not when the data arrives.
	 */
	protected final void refreshRecords() {
		loadingLayout.setVisibility(View.VISIBLE);
		page = 1;
		refreshing = false;
		records.clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();
		fetchRecords();
		listView.onRefreshComplete();
	}

	/**
	 * Each call starts a new thread, so the network request never runs on the UI thread.
	 */
	public final void fetchRecords() {
		ConsumeRecordThread recordThread = new ConsumeRecordThread(this);
		recordThread.start();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_record);

		initViews();
		fetchRecords();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}
}

/*
 * Collects feedback text and submits it in a FeedbackSubmitThread. submitFeedback sends one POST,
 * retries through GET while the reply is empty, and reports the outcome through UI-thread tasks.
 * The loading layer starts hidden and is shown on submit. hideLoadingDelayed hides it on every
 * path except success.
 */
package com.garvitra;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

	private EditText contentEdit;
	private Button submitButton;
	private ImageView backButton;
	
	LinearLayout loadingLayout;
	
	final Boolean submitFeedback(String content) {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("content", content);
			String strResult = HttpUtils.httpPost(this,"http://t.service.example/api_member/feedback",params);
			// Retries go through the GET variant
			int count = 2;
			// Allows at most two retries after the POST. For example, an empty POST reply followed
			// by a non-empty first GET exits with count 1, after two requests in total.
			while (count > 0 && TextUtils.isEmpty(strResult)) {
				strResult = HttpUtils.httpGet(this, "http://t.service.example/api_member/feedback", params, false);
				count--;
			}
			params.clear();

			JSONObject jsonObject = null;
			// A null reply skips parsing and shows the network error. An empty non-null reply
			// makes the JSONObject constructor throw, which also ends in showNetworkError.
			if (strResult != null) {
				Log.v("tag", "strResult" + strResult);
				jsonObject = new JSONObject(strResult);
			}

			if (jsonObject != null) {
				String ret = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				// Only ret "0" counts as success; any other ret, including a missing one read as
				// an empty string, shows the server's msg.
				if ("0".equals(ret)) {
					runOnUiThread(new FeedbackSuccessTask(this));
					return true;
				} else {
					runOnUiThread(new FeedbackMessageTask(this,msg));
				}
			} else {
				showNetworkError();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showNetworkError();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on every failure path; success returns before it.
		hideLoadingDelayed();
		return false;
	}

	/**
	 * Posted through runOnUiThread because submitFeedback calls it from a worker thread.
	 */
	final void hideLoadingDelayed() {
		runOnUiThread(new FeedbackHideTask(this));
	}

	@Override
	protected final void initViews() {

		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		// Unlike the other screens, this one starts with the loading layer hidden, because nothing
		// loads until the user submits.
		loadingLayout.setVisibility(View.GONE);
		loadingLayout.setOnTouchListener(new FeedbackTouchListener(this));

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.content);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == submitButton) {
			// 点击发布
			CommonUtils.hideKeyboard(this);
			// Content is trimmed before the length check, so text of only whitespace is rejected;
			// the keyboard is hidden before validation either way.
			String content = contentEdit.getText().toString().trim();
			if (content.length() <= 0) {
			
				Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_LONG)
						.show();
			} else {
				// 显示遮罩层转圈
				loadingLayout.setVisibility(View.VISIBLE);
				new FeedbackSubmitThread(this, content).start();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);

		initViews();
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

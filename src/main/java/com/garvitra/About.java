/*
 * Shows the app's name and version; any click routed to onClick, including the back view's, closes
 * the screen.
 */
package com.garvitra;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvitra.utils.CommonUtils;

/**
 * 关于: the app's name and version.
 */
public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		initViews();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " " + CommonUtils.getVersionName(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

/*
 * Hosts the app's main screen as three tabs, each backed by its own activity intent, with custom
 * indicator views. The badge labels and the unpaid button are found inside those indicators.
 * onCreate also starts MainRefreshThread and registers a receiver for "refresh_unread_local" that
 * starts UnreadRefreshThread. loadNopayCount fetches the unpaid-order count into nopayCount and
 * sends UI updates through runOnUiThread. Static tabHost and helper let other classes switch tabs
 * and share one ImageLoader.
 */
package com.garvitra;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpUtils;
import com.garvitra.utils.ImageLoader;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTab extends TabActivity implements View.OnClickListener
{

	private Intent takeoutIntent, orderIntent, myIntent;
	/**
	 * Static, so selectFirstTab can switch tabs without an instance. It stays null until onCreate
	 * runs.
	 */
	public static TabHost tabHost;
	private updateUnreadCountLocal unreadReceiver;
	LinearLayout takeoutTabView = null;
	LinearLayout orderTabView = null;
	LinearLayout myTabView = null;
	public static ImageLoader helper;
	Button unpaidButton;
	SharedPreferences preferences;
	int nopayCount = 0;
	/**
	 * Every "refresh_unread_local" broadcast starts a new UnreadRefreshThread, so frequent
	 * broadcasts can overlap threads.
	 */
	public class updateUnreadCountLocal extends BroadcastReceiver
	{		
		/**
		 * Gives UnreadRefreshThread, which receives only this receiver, a way to reach the
		 * enclosing MainTab.
		 */
		final MainTab outerTab = MainTab.this;
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("refresh_unread_local")) {


				UnreadRefreshThread unreadRefreshThread = new UnreadRefreshThread(this);
				unreadRefreshThread.start();
			}
		}
	}
	/**
	 * Besides returning the indicator, it stores it in the matching field. Those fields stay null
	 * until it is called, which is why onCreate adds the tabs before looking up the labels. Any
	 * index other than 0–2 returns null.
	 */
	private LinearLayout createTabView(int index)
	{
		LinearLayout view = null;
		switch (index) {
			case 0:
				takeoutTabView = (LinearLayout) LayoutInflater.from(MainTab.this).inflate(R.layout.takeoutbar, null, false);
				view = takeoutTabView;
				break;

			case 1:				
				orderTabView = (LinearLayout) LayoutInflater.from(MainTab.this).inflate(R.layout.orderbar, null, false);
				view = orderTabView;
				break;
			case 2:
				myTabView = (LinearLayout) LayoutInflater.from(MainTab.this).inflate(R.layout.mybar, null, false);

				view = myTabView;
				break;
			default:

				break;
		}

		return view;



	}
	/**
	 * Creates the shared ImageLoader on first call and then reuses it; later calls ignore their
	 * context.
	 */
	public static ImageLoader getHelper(Context context) {
		if (helper == null) {
			helper = new ImageLoader(context);
		}
		return helper;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.maintab);


		preferences = getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
		boolean isNeedAutoLogin = preferences.getBoolean("isNeedAutoLogin", true);
		// Passing the application context keeps the static loader from holding on to this
		// activity.
		helper = getHelper(getApplicationContext());

		File file = new File(CommonUtils.getSdCardPath(this) + "/DongMenBao/pic");
		// mkdirs also creates any missing parent folders under the SD card path.
		if (!file.exists())
			file.mkdirs();		

		takeoutIntent = new Intent(this, TakeoutTab.class);
		orderIntent = new Intent(this, OrderTab.class);
		myIntent = new Intent(this, MyTab.class);


		tabHost = getTabHost();

		tabHost.addTab(tabHost.newTabSpec("外卖").setIndicator(createTabView(0)).setContent(takeoutIntent));
		tabHost.addTab(tabHost.newTabSpec("订单").setIndicator(createTabView(1)).setContent(orderIntent));	    
		tabHost.addTab(tabHost.newTabSpec("我的").setIndicator(createTabView(2)).setContent(myIntent));	

		// These lookups depend on the addTab calls above having run createTabView, which fills
		// takeoutTabView, orderTabView and myTabView.
		final TextView takeoutRedLabel = (TextView) takeoutTabView.findViewById(R.id.takeout_red_label);
		final TextView orderRedLabel = (TextView) orderTabView.findViewById(R.id.order_red_label);

		unpaidButton = (Button) orderTabView.findViewById(R.id.order_submit_button);
		final TextView	myRedLabel = (TextView) myTabView.findViewById(R.id.my_red_label);

		tabHost.setOnTabChangedListener(new TabColorListener(this, takeoutRedLabel,orderRedLabel,myRedLabel));


		MainRefreshThread mainRefreshThread = new MainRefreshThread(this);
		mainRefreshThread.start();





		IntentFilter filter = new IntentFilter("refresh_unread_local");
		unreadReceiver = new updateUnreadCountLocal();
		registerReceiver(unreadReceiver, filter);


	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Paired with registerReceiver in onCreate; without it the receiver would stay registered
		// after the activity is gone.
		unregisterReceiver(unreadReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//remove back
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;

		return super.onKeyDown(keyCode, event);
	}

	public static void selectFirstTab()
	{
		if (tabHost != null)
			tabHost.setCurrentTab(0);		
	}

	@Override
	public void onClick(View v)
	{

	}


	/**
	 * Returns true only when ret is "0" and data.nopay parses as an int. In that case it stores
	 * the value and queues BadgeUpdateTask. If nopay is missing, optString gives "", parseInt
	 * throws, the catch returns false and nopayCount keeps its old value. A ret of "2000" queues
	 * IdleTask, any other ret queues PlaceholderTask, and both return false.
	 */
	final Boolean loadNopayCount()
	{
		try {
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();

			String strResult = HttpUtils.httpGet(MainTab.this,"http://t.shop.example/api_user_order/nopay", param, false);

			int numOfTry = 2;
			while (numOfTry-->0&&TextUtils.isEmpty(strResult)) {

				strResult = HttpUtils.httpGet(MainTab.this, "http://t.shop.example/api_user_order/nopay", param, false);
			}
			param.clear();
			param = null;
			JSONObject jsonResult = null;
			if (strResult != null) {
				jsonResult = new JSONObject(strResult);
			}
			if (jsonResult != null) {
				String ret = jsonResult.optString("ret");
				String msg = jsonResult.optString("msg");
				if ("0".equals(ret)) {

					JSONObject data = jsonResult.optJSONObject("data");


					nopayCount = Integer.parseInt(data.optString("nopay"));
					runOnUiThread(new BadgeUpdateTask(this));

					return true;
				} 
				else if ("2000".equals(ret)) {
					runOnUiThread(new IdleTask(this));
				} 
				else {	
					runOnUiThread(new PlaceholderTask(this));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		} 
		return false;
	}
}

/*
 * Screen shown after a recharge: it opens with the loading layout visible and starts a worker
 * thread. loadBalance fetches the balance with a blocking GET and keeps it in money when the
 * reply's ret is "0". On errors it posts a message runnable and hides the loading layout through
 * dismissProgress; on success it returns before the hide. The home button selects the first main
 * tab and closes the screen.
 */
package com.garvitra;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvitra.utils.HttpUtils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值成功界面
 */
public class RechargeSuccessActivity extends BaseActivity{

	private ImageView backButton;
	private Button homeButton;

	LinearLayout loadingLayout;

	/**
	 * Set only by a successful loadBalance; null until then.
	 */
	String money;//余额
	TextView balanceText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.activity_recharge_success);
		
		// initViews runs before the thread starts, so loadingLayout and balanceText have already
		// been found.
		initViews();
		App.debugMode = true;
		
		new RechargeSuccessCheckThread(this).start();

	}


	@Override
	protected void onResume() {
		
		super.onResume();
	}


	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onStop() {
		
		super.onStop();
	}


	/**
	 * 获取账户余额
	 * @return TRUE 成功 FALSE 失败
	 */
	final Boolean loadBalance(){

		String url = null;
		String strResult = null;

		try {

			url = "https://t.payserver.example/api_user_main/money";
			LinkedHashMap params = new LinkedHashMap();

			// Retried up to twice on an empty or null reply, so at most three requests go out.
			strResult = HttpUtils.httpGet(this, url, params, false);
			// 多次连接
			for (int i = 2; i > 0;) {
				if (TextUtils.isEmpty(strResult)) {
					i--;
					strResult = HttpUtils.httpGet(this, url, params, false);
				} else {
					// 已获得结果，跳出循环
					break;
				}
			}// retry

			// 清空参数
			params.clear();


			if(strResult != null){
				Log.v("tag","strResult"+strResult);

				JSONObject json = new JSONObject(strResult);//参数string做成jsonObject

				String ret = json.optString("ret");

				String msg = json.optString("msg");

				// 判断有无错误
				if("0".equals(ret)){
					// 没有错误
					JSONObject data = json.optJSONObject("data");
					money = data.optString("money");
					
					// Returns without hiding the loading layout; only the failure paths reach
					// dismissProgress.
					return true;
				}
				else{
					runOnUiThread(new RechargeSuccessMessageRunnable(this,msg));
				}


			}

		} 

		catch (JSONException e) {
			e.printStackTrace();
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		
		dismissProgress();
		return false;

	}
	
	/**
	 * 隐藏加载loading界面
	 */
	final void dismissProgress(){
		
		// Posts the hide to the UI thread, so it can be called from the worker thread.
		runOnUiThread(new RechargeSuccessHideRunnable(this));
		
	}


	// UI Event Handler
	@Override
	public void onClick(View view) {
		
		if (view == backButton) {
			finish();
		} 
		
		else if (view == homeButton){
			
			// Switches the main tab to the first one before closing this screen.
			MainTab.selectFirstTab();
			finish();
			
		}

	}

	// UI
	@Override
	protected final void initViews() {

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setOnTouchListener(new RechargeSuccessTouchListener(this));

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		homeButton = (Button) findViewById(R.id.home_button);
		homeButton.setOnClickListener(this);
		
		balanceText = (TextView) findViewById(R.id.balance_txt);
		balanceText.setOnClickListener(this);

		
	}

	Handler handler = new RechargeSuccessHandler(this);

}

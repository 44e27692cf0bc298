/*
 * Recharge screen that checks an entered amount, creates a recharge order on the pay server and
 * hands the returned payment data to the WeChat SDK. createOrder, loadPayMethods and doPay each
 * send a blocking GET through HttpUtils and accept the reply only when its ret field is "0". They
 * store what they get in fields (orderSn, payList, payId, payData) rather than returning it. They
 * post UI changes with runOnUiThread, so they can run on the worker threads started here, and each
 * one calls dismissProgress on every path that returns false. sendPayRequest reads payData, so
 * doPay has to succeed before it.
 */
package com.garvitra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garvitra.entity.PayOption;
import com.garvitra.utils.HttpUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity{
	
	View titleBar;
	private ImageView backButton;
	
	private EditText moneyInput;
	RadioButton wechatRadio;
	RadioButton otherRadio;
	private Button rechargeButton;
	
	LinearLayout loadingLayout;
	

	/**
	 * Reset to 0 on each recharge click before parsing, so an empty field leaves 0 and fails the
	 * check.
	 */
	private float amount;

	/**
	 * Holds PayOption objects filled from the pay-method JSON by loadPayMethods.
	 */
	List payList;
	/**
	 * Order number from a successful createOrder.
	 */
	String orderSn;
	/**
	 * payId and payData are set together by a successful doPay; payData holds a JSON string that
	 * sendPayRequest parses.
	 */
	String payId;
	String payData;
	
	/**
	 * Created and registered in initViews; sendPayRequest sends its request through it.
	 */
	IWXAPI wxApi;
	String payName = "微信支付";
	/**
	 * Starts as "2"; onClick passes it to createOrder as the payid parameter.
	 */
	String payType = "2";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.activity_recharge);
		
		initViews();
		// Started after initViews, so payList, wxApi and the visible loading layout already exist.
		new RechargeCheckThread(this).start();
		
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
	 * 创建充值订单
	 * @param money 充值的金额
	 * @param payId 支付方式
	 * @return TRUE 成功 FALSE 失败
	 */
	final Boolean createOrder(float money, String payId){

		String url = null;
		String strResult = null;

		try {

			url = "https://t.payserver.example/api_user_main/recharge";
			LinkedHashMap params = new LinkedHashMap();
			// The float goes out as text; for example, 12.5f becomes "12.5" and 100f becomes
			// "100.0".
			params.put("money", money+"");
			params.put("payid", payId);

			// An empty or null reply is retried up to twice, so at most three requests go out; the
			// loop stops early once a reply has text.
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


			// After all retries a reply can still be empty rather than null; new JSONObject then
			// throws JSONException, which is caught and ends in dismissProgress and false.
			if(strResult != null){
				Log.v("tag","strResult"+strResult);

				JSONObject json = new JSONObject(strResult);//参数string做成jsonObject

				String ret = json.optString("ret");

				String msg = json.optString("msg");

				// 判断有无错误
				if("0".equals(ret)){
					// 没有错误
					JSONObject data = json.optJSONObject("data");
					orderSn = data.optString("order_sn");
					
					// Returns before dismissProgress, so the loading layout stays visible on
					// success.
					return true;
				}
				else{
					// Any other ret shows the server's msg; the method then falls through to
					// dismissProgress and false.
					runOnUiThread(new RechargeShowMessageRunnable(this,msg));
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
	 * 查询可用的支付方式，填充payList。
	 * @return TRUE 成功 FALSE 失败
	 */
	final Boolean loadPayMethods(){

		String url = null;
		String strResult = null;

		try {

			url = "https://t.payserver.example/api_user_main/getrecharge";
			LinkedHashMap params = new LinkedHashMap();

			// Same retry rule as createOrder, with no parameters sent.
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
					JSONArray payArray = data.optJSONArray("pay");
					if(payArray != null){
						// Each pay entry becomes a PayOption with its payid, name and select
						// values; entries are appended to payList rather than replacing what is
						// already there.
						for (int i=0;i<payArray.length();i++){
							PayOption payOption = new PayOption();
							JSONObject payJson = payArray.getJSONObject(i);
							payOption.id = payJson.optString("payid");
							payOption.name = payJson.optString("name");
							payOption.defaultFlag = payJson.optString("select");

							payList.add(payOption);
						}
					}

					// A reply with no pay array still counts as success and leaves payList
					// unchanged.
					return true;
				}
				else{
					runOnUiThread(new RechargeToastRunnable(this,msg));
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
	 * 获取订单的支付信息
	 * @param orderSn
	 * @return TRUE 成功 FALSE 失败
	 */
	final Boolean doPay(String orderSn){

		String url = null;
		String strResult = null;

		try {

			url = "https://t.payserver.example/api_pay/doPay";
			LinkedHashMap params = new LinkedHashMap();
			params.put("order_sn", orderSn);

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
					// payData keeps the server's payment object as a string for sendPayRequest.
					payId = data.optString("payid");
					payData = data.optString("paydata");

					return true;
				}
				
				// 返回码为2000时单独处理
				else if("2000".equals(ret)) {

					// ret "2000" is sent to RechargeLoginRedirect instead of the general message
					// runnable; both cases fall through to false.
					runOnUiThread(new RechargeLoginRedirect(this, msg));

				}
				
				// 其它错误提示信息
				else {

					runOnUiThread(new RechargeMessageRunnable(this, msg));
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
		
		// The hide is posted to the UI thread, so this can be called from a worker thread.
		runOnUiThread(new RechargeHideRunnable(this));
		
	}

	/**
	 * 使用服务器返回的支付数据发起微信支付
	 */
	static void sendPayRequest(RechargeActivity activity){

		PayReq req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		String payData = activity.payData;
		try {
			// Each PayReq field comes from the matching key of payData; optString gives an empty
			// string for any key that is absent.
			JSONObject json = new JSONObject(payData);
			req.nonceStr = json.optString("noncestr");
			req.partnerId = json.optString("partnerid");
			req.prepayId = json.optString("prepayid");
			req.timeStamp = json.optString("timestamp");
			req.sign = json.optString("sign");
			req.packageValue = json.optString("packageValue");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		App.debugMode = true;
		activity.wxApi.sendReq(req);
		// Closes this screen right after handing the request to the SDK.
		activity.finish();

	}

	public final void doPayAsync(final String orderSn){

		// Starts a worker thread with this activity and orderSn and returns at once.
		Thread thread = new RechargePayThread(this, orderSn);
		thread.start();

	}


	// UI Event Handler
	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} 
		
		else if (view == rechargeButton){//充值
			String str = moneyInput.getText().toString().trim();
			
			amount = 0;
			if(!TextUtils.isEmpty(str)){
				amount = Float.parseFloat(str);
			}
			
			// Zero or negative amounts only show a toast, and no request is sent.
			if(amount <= 0){
				Toast.makeText(this, "金额不能小于等于0", Toast.LENGTH_LONG).show();
			}
			else {
				// The loading layout is shown before the order thread starts and stays up until a
				// failure path calls dismissProgress.
				loadingLayout.setVisibility(View.VISIBLE);

				//充值
				Thread thread = new RechargeCreateOrderThread(this, amount, payType);
				thread.start();

			}// else
		}
		
		else if (view == wechatRadio) {
			// The two radios swap the theme and grey text colours so that the chosen one stands
			// out.
			wechatRadio.setTextColor(getResources().getColor(R.color.theme));
			otherRadio.setTextColor(getResources().getColor(R.color.grey));
		} 
		
		else if (view == otherRadio) {
			wechatRadio.setTextColor(getResources().getColor(R.color.grey));
			otherRadio.setTextColor(getResources().getColor(R.color.theme));
		} 
		

	}

	// UI
	@Override
	protected final void initViews() {
		// The same app id is used to create and register the API, and sendPayRequest puts it in
		// PayReq.appId.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// payList has to exist before loadPayMethods runs, since it only appends to it.
		payList = new ArrayList();
		
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		// Shown from the start, so the screen stays covered while the thread started in onCreate
		// runs.
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setOnTouchListener(new RechargeTouchListener(this));
		
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleBar = findViewById(R.id.titlebar);
		rechargeButton = (Button) findViewById(R.id.recharge_button);
		rechargeButton.setOnClickListener(this);

		moneyInput = (EditText) findViewById(R.id.money_input);
		wechatRadio = (RadioButton) findViewById(R.id.radio_wechat);
		wechatRadio.setOnClickListener(this);
		otherRadio = (RadioButton) findViewById(R.id.radio_other);
		otherRadio.setOnClickListener(this);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		radioGroup
				.setOnCheckedChangeListener(new RechargeCheckedChangeListener(this));

	}
	
	Handler handler = new RechargeHandler(this);

	Handler resultHandler = new RechargeAliPayResultHandler(this);
	

	private ProgressDialog progressDialog = null;


}

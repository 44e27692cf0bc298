/*
 * Signs a user in with a phone number and password, and separately registers the device's push
 * token with the server. A login tap validates the fields, shows progressLayout and starts
 * LoginThread. login sends the credentials, stores the returned uid in the inherited preferences
 * when ret is "0", and otherwise shows the server message on the UI thread. uploadPushToken builds
 * a signed form POST from the stored push token and, on success, records two flags in the
 * "dongmenbao_config" preferences. startPushTokenUpload starts that upload on its own thread.
 */
package com.garvitra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpClientFactory;
import com.garvitra.utils.HttpUtils;
import com.garvitra.utils.Md5Hasher;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity
{


	private ImageView backButton = null;
	private Button registerButton = null;
	private Button loginButton = null;
	private EditText usernameEdit = null;
	private EditText passwordEdit = null;
	private RelativeLayout forgetPasswordLayout = null;
	LinearLayout progressLayout;
	App app;



	private String passwordTooShortMsg = "密码太短了!";
	private String passwordTooLongMsg = "密码太长了!";
	public static String phoneEmptyMsg = "电话号码不能为空";
	public static String phoneFormatErrorMsg = "电话号码格式错误";

	/**
	 * Created while the activity is constructed on the main thread, so LoginHandler processes its
	 * messages there.
	 */
	Handler handler = new LoginHandler(this);

	/**
	 * Returns true only for a parsed reply with ret "0". Other replies, unparsable text and
	 * exceptions all end in false. The password goes through Md5Hasher.md5 before it is sent, and
	 * the GET is retried as in the other screens, up to three calls while the reply stays empty.
	 */
	final Boolean login(String username, String password)
	{
		try {
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("username", username);
			password = Md5Hasher.md5(password);

			param.put("password", password);
			
			String strResult = HttpUtils.httpGet(LoginActivity.this,"https://t.shop.example/api_member/login", param, true);

			int numOfTry = 2;
			while (numOfTry-->0&&TextUtils.isEmpty(strResult)) {

				strResult = HttpUtils.httpGet(LoginActivity.this, "https://t.shop.example/api_member/login", param, true);
			}
			param.clear();
			param = null;


			JSONObject jsonResult = null;

			if (strResult != null) {
				Log.v("tag", "strResult"+strResult);
				jsonResult = new JSONObject(strResult);
			}
			
			if (jsonResult != null) {
				String ret = jsonResult.optString("ret");
				final String msg = jsonResult.optString("msg");
				JSONObject data = jsonResult.optJSONObject("data");
				// commit writes the uid synchronously, so the value is already stored by the time
				// true is returned to the caller.
				if ("0".equals(ret)) {

					preferences.edit().putString("uid", data.optString("uid")).commit();
					return true;

				} else {
					// LoginMessageTask receives the server's msg and runs on the UI thread, so
					// login can be called from LoginThread.
					runOnUiThread(new LoginMessageTask(this,msg));

				}
				
			}
			
	
		} catch (JSONException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		} 
		return false;
	}

	/**
	 * Static entry point for worker classes holding only the activity; queues LoginDelayedHideTask
	 * on the UI thread.
	 */
	static void runResultTask(LoginActivity activity)
	{
		activity.runOnUiThread(new LoginDelayedHideTask(activity));
	}
	

	@Override
	protected final void initViews()
	{
		progressLayout = (LinearLayout) findViewById(R.id.login_progress);
		progressLayout.setVisibility(View.GONE);

		progressLayout.setOnTouchListener(new LoginTouchListener(this));







		backButton = (ImageView) findViewById(R.id.login_left_back_button);
		backButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.login_reigster_left_button);
		registerButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.login_submit_button);
		loginButton.setOnClickListener(this);
		usernameEdit = (EditText) findViewById(R.id.login_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.login_password_edit);

		forgetPasswordLayout = (RelativeLayout) findViewById(R.id.login_forget_password_layout);
		forgetPasswordLayout.setOnClickListener(this);
	}

	/**
	 * Returns true only when the POST completes, the reply parses and ret is "0". No network, a
	 * non-JSON body, a missing ret or msg (getString throws), a timeout or any other exception all
	 * return false. The token comes from "geTuiPushToken" and is "" if none was stored.
	 */
	public final boolean uploadPushToken(Context context)
	{
		
		SharedPreferences settings = getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
		String pushToken = settings.getString("geTuiPushToken", "");
		

		
		int mRet = 0; // 执行结果，0为失败，1为成功
		if (!CommonUtils.isNetworkAvailable(context))
			return false;
		
		DefaultHttpClient httpClient = HttpClientFactory.create();
		HttpPost httpPost = new HttpPost("http://t.shop.example/api_user_main/update");
		// 设置超时时间为60秒
		httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60*1000);
		httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 60*1000);
		
		try {
			JSONObject jsonResult = null;
			// 时间戳
			String mTime = System.currentTimeMillis() + "";
			String mVersion = CommonUtils.getVersionName(this);
			Log.v("pushtoken", pushToken);
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("pushtoken", pushToken));
			nvps.add(new BasicNameValuePair("os", "android"));
			nvps.add(new BasicNameValuePair("time", mTime));
			nvps.add(new BasicNameValuePair("version", mVersion));
			
			// The same four pairs are copied into a map only to build the signature; nvps is what
			// is actually posted.
			Hashtable<String, String> baseParams=new Hashtable<String, String>();
			baseParams.put("pushtoken",pushToken);
			baseParams.put("os","android");
			baseParams.put("time",mTime);
			baseParams.put("version",mVersion);
			Map.Entry<String, String>[] sortBaseParams = CommonUtils.sortMapEntries(baseParams);
			String baseFormData="";
			// Each entry adds "name=value&" in the order sortMapEntries returns. For example,
			// entries a=1 then b=2 give "a=1&b=2&", and the line below then adds "key=" and
			// App.appKey. The key itself is hashed into sign but never posted.
			for(int i=0;i<sortBaseParams.length;i++)
			{
				baseFormData+=sortBaseParams[i].getKey().toString()+"="+sortBaseParams[i].getValue().toString()+"&";
			}
			baseFormData+="key="+App.appKey;
			

			nvps.add(new BasicNameValuePair("sign", Md5Hasher.md5(baseFormData)));

			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			
			// Sends the stored cookies along, so the server can tie the token to the current
			// session.
			httpClient.setCookieStore(CommonUtils.loadCookies(context));
			
			HttpResponse response = httpClient.execute(httpPost);
			String strResult = EntityUtils.toString(response.getEntity());
			// A body that is not JSON returns false at once and skips the flag updates below.
			try {
				jsonResult = new JSONObject(strResult);
			} catch (JSONException e) {
				return false;
			}
			// 解析结果
			String ret = jsonResult.getString("ret");
			String msg = jsonResult.getString("msg");
			// 更新设置
			if (ret.equalsIgnoreCase("0")) {				
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("isPostPushToken", true);
					editor.commit();
					mRet = 1;	
					
					SharedPreferences.Editor editor2 = settings.edit();
					editor2.putBoolean("is_upload_device", true);
					editor2.commit();
			}
		} catch (ConnectTimeoutException e) {

			e.printStackTrace();
		}catch (Exception e) {

			e.printStackTrace();
		} 

		return mRet == 1 ? true : false;

	}
	/**
	 * Runs uploadPushToken's network work on PushTokenUploadThread rather than the caller's
	 * thread.
	 */
	public final void startPushTokenUpload()
	{
		PushTokenUploadThread pushTokenUploadThread = new PushTokenUploadThread(this);
		pushTokenUploadThread.start();
	}


	@Override
	public void onClick(View v)
	{
		if (v == backButton) {

			CommonUtils.hideKeyboard(this);
			
			
			finish();
		} else if (v == registerButton) {
			
			CommonUtils.hideKeyboard(this);

			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			
			// Finishing after the start removes login from the back stack, so Back on the register
			// screen does not return here.
			finish();
		} else if (v == loginButton) {			
			
			CommonUtils.hideKeyboard(this);

			String username = usernameEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();

			if (username.length() <= 0) {

				Toast.makeText(this, phoneEmptyMsg, Toast.LENGTH_LONG).show();
				return;
			}
			if (!CommonUtils.isValidPhone(username)) {

				Toast.makeText(this, phoneFormatErrorMsg, Toast.LENGTH_LONG).show();
				return;
			}
			if (password.length() < 6) {

				Toast.makeText(this, passwordTooShortMsg, Toast.LENGTH_LONG).show();
				return;
			}
			if (password.length() > 32) {
				Toast.makeText(this, passwordTooLongMsg, Toast.LENGTH_LONG).show();
				return;
			}
			progressLayout.setVisibility(View.VISIBLE);

			LoginThread loginThread = new LoginThread(this,username,password);
			loginThread.start();
		} else if (v == forgetPasswordLayout) {
			
			CommonUtils.hideKeyboard(this);
			
			// No finish here, so Back on the password-reset screen returns to this login screen.
			Intent intent = new Intent(this, ForgetPasswordActivity.class);
			startActivity(intent);

		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		// 初始化个推
		PushManager.getInstance().initialize(getApplicationContext());
		initViews();
		// getApplication is cast to App; the cast succeeds only if App is the application class.
		app = (App) this.getApplication();
		
		App.debugMode = true;

	}

	@Override
	protected void onPause()
	{

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

}

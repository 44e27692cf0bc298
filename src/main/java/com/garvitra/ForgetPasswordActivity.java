/*
 * Lets a user set a new password by proving control of a phone number with a verification code.
 * The send-code button checks the phone field, shows progressLayout and starts
 * PasswordCheckThread. The submit button checks the phone, password and code fields, shows the
 * same overlay and starts ResetPasswordThread. checkMobile and resetPassword each query a server
 * endpoint, parse its JSON reply and treat ret "0" as success. Any UI work they trigger is sent
 * through runOnUiThread, so they can run off the main thread. Helper task, thread and handler
 * classes are constructed with this activity and reach its package-private fields.
 */
package com.garvitra;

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
import android.widget.Toast;

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpUtils;
import com.garvitra.utils.Md5Hasher;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity
{


	private ImageView backButton = null;
	private Button submitButton = null;

	private EditText phoneEdit = null;
	private EditText passwordEdit = null;
	private EditText codeEdit = null;

	Button sendCodeButton = null;

	Button loginLinkButton = null;


	private String passwordTooShortMsg = "密码太短了!";
	private String passwordTooLongMsg = "密码太长了!";
	public String phoneEmptyMsg = "电话号码不能为空";
	public String phoneFormatErrorMsg = "电话号码格式错误";
	public String codeEmptyMsg = "验证码不能为空";
	/**
	 * Package-private mutable counter, 60 at construction, left for the helper classes that
	 * receive this activity to read and change.
	 */
	int countdownSeconds = 60;


	LinearLayout progressLayout;
	/**
	 * A no-argument Handler binds to the looper of the constructing thread, which for an activity
	 * is the main thread, so countdownRunnable posted here runs on the UI thread.
	 */
	Handler countdownHandler = new Handler();
	Runnable countdownRunnable = new CountdownTask(this);



	/**
	 * Built at construction like countdownHandler, so the messages it receives are handled on the
	 * main thread.
	 */
	Handler resultHandler = new ForgetPasswordHandler(this);

	
	/**
	 * Sends mobile, hashed password and code as one GET and returns true only when the reply
	 * parses and its ret is "0". Every other outcome returns false: no usable reply, unparsable
	 * JSON, a non-zero ret, or any exception. The Boolean returned is therefore never null.
	 */
	final Boolean resetPassword(String mobile,String password,String code)
	{
		try {
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("mobile", mobile);
			// Md5Hasher.md5 replaces the typed password, so the server receives only its output,
			// never the plain text.
			password = Md5Hasher.md5(password);
			param.put("password", password);
			param.put("code", code);

			String strResult = HttpUtils.httpGet(ForgetPasswordActivity.this,"https://t.shop.example/api_member/forget", param, false);

			// The post-decrement allows two retries, three calls in all: with empty replies
			// numOfTry goes 2→1 (retry), 1→0 (retry), then 0>0 fails and the loop stops.
			int numOfTry = 2;
			while (numOfTry-->0&&TextUtils.isEmpty(strResult)) {

				strResult = HttpUtils.httpGet(ForgetPasswordActivity.this, "https://t.shop.example/api_member/forget", param, false);
			}
			param.clear();
			param = null;


			JSONObject jsonResult = null;

			// An empty reply that outlasted the retries still reaches new JSONObject, which throws
			// JSONException and ends in false. A null reply skips parsing and also falls through
			// to false.
			if (strResult != null) {
				Log.v("tag", "strResult"+strResult);
				jsonResult = new JSONObject(strResult);
			}
			
			if (jsonResult != null) {
				String ret = jsonResult.optString("ret");
				final String msg = jsonResult.optString("msg");
				// ret is compared as a string, so a reply without ret gives "" from optString and
				// takes the error branch. That branch shows the server's msg through
				// ErrorMessageTask.
				if ("0".equals(ret)) {
					return true;

				} else {

					runOnUiThread(new ErrorMessageTask(this,msg));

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
	 * Asks the server about the phone number before a code is sent. On ret "0" it schedules
	 * SendCodeTask on the UI thread and returns true. Otherwise it shows the server's msg and
	 * returns false, as it does for empty, unparsable or failed replies.
	 */
	final Boolean checkMobile(String mobile)
	{
		try {
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("mobile", mobile);
			
			String strResult = HttpUtils.httpGet(ForgetPasswordActivity.this,"http://t.shop.example/api_member/mobile", param, false);

			int numOfTry = 2;
			while (numOfTry-->0&&TextUtils.isEmpty(strResult)) {

				strResult = HttpUtils.httpGet(ForgetPasswordActivity.this, "http://t.shop.example/api_member/mobile", param, false);
			}
			
			param.clear();
			param = null;


			JSONObject jsonResult = null;

			if (strResult != null) {

				jsonResult = new JSONObject(strResult);
			}
			
			if (jsonResult != null) {
				String ret = jsonResult.optString("ret");
				final String msg = jsonResult.optString("msg");
				if ("0".equals(ret)) {
					// Posted before the return, so SendCodeTask is queued for the UI thread
					// whether or not the caller uses the result.
					runOnUiThread(new SendCodeTask(this));
					return true;

				} else {
					runOnUiThread(new MessageTask(this,msg));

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
	 * Static so that worker classes holding only the activity can queue DelayedHideTask on its UI
	 * thread.
	 */
	static void runResultTask(ForgetPasswordActivity activity)
	{
		activity.runOnUiThread(new DelayedHideTask(activity));
	}

	/**
	 * Runs from onCreate after setContentView; before that, findViewById has no inflated layout to
	 * search.
	 */
	@Override
	protected final void initViews()
	{
		progressLayout = (LinearLayout) findViewById(R.id.forget_progress);
		progressLayout.setVisibility(View.GONE);


		progressLayout.setOnTouchListener(new ForgetPasswordTouchListener(this));

		backButton = (ImageView) findViewById(R.id.forget_left_back_button);
		backButton.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.forget_submit_button);
		submitButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.forget_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.forget_password_edit);
		codeEdit = (EditText) findViewById(R.id.forget_code_edit);


		sendCodeButton = (Button) findViewById(R.id.forget_send_code_btn);

		sendCodeButton.setOnClickListener(this);

		loginLinkButton = (Button) findViewById(R.id.forget_login_left_button);
		loginLinkButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v)
	{
		if (v == backButton) {
			
			CommonUtils.hideKeyboard(this);
			
			finish();
		} else if (v == submitButton) {

			CommonUtils.hideKeyboard(this);

			String phone = phoneEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();
			// The checks run in a fixed order and stop at the first failure, so only one toast
			// shows. An empty phone is reported before its format is checked.
			if (phone.length() <= 0) {

				Toast.makeText(this, phoneEmptyMsg, Toast.LENGTH_LONG).show();
				return;
			}
			if (!CommonUtils.isValidPhone(phone)) {

				Toast.makeText(this, phoneFormatErrorMsg, Toast.LENGTH_LONG).show();
				return;
			}
			// The length counts the trimmed text, so 6 to 32 characters pass. For example, "abc12"
			// (5) is too short and a 33-character entry is too long.
			if (password.length() < 6) {

				Toast.makeText(this, passwordTooShortMsg, Toast.LENGTH_LONG).show();
				return;
			}
			if (password.length() > 32) {
				Toast.makeText(this, passwordTooLongMsg, Toast.LENGTH_LONG).show();
				return;
			}
			if (code.length() <= 0) {
				Toast.makeText(this, codeEmptyMsg, Toast.LENGTH_LONG).show();
				return;
			}
			// The overlay is shown before the worker starts. The worker receives the already
			// trimmed values.
			progressLayout.setVisibility(View.VISIBLE);

			ResetPasswordThread resetPasswordThread = new ResetPasswordThread(this,phone,password,code);
			resetPasswordThread.start();
		} else if (v == sendCodeButton) {


			String phone = phoneEdit.getText().toString().trim();

			if (phone.length() <= 0) {

				Toast.makeText(this, phoneEmptyMsg, Toast.LENGTH_LONG).show();
				return;
			}
			if (!CommonUtils.isValidPhone(phone)) {

				Toast.makeText(this, phoneFormatErrorMsg, Toast.LENGTH_LONG).show();
				return;
			}


			progressLayout.setVisibility(View.VISIBLE);

			PasswordCheckThread passwordCheckThread = new PasswordCheckThread(this,phone);
			passwordCheckThread.start();

		} 

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds content, so this call has
		// to stay first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_forget_password);

		initViews();		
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

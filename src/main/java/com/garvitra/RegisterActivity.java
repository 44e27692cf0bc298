/*
 * Drives the sign-up screen. onClick validates the phone, password and code fields, then hands the
 * input to RegisterSubmitThread or RegisterSendCodeThread. register and isMobileRegistered make
 * the blocking server calls and report back through runOnUiThread. Both calls retry an empty
 * response, treat only a ret of "0" as success and return false on every other path.
 * uploadPushToken posts the stored push token with a signed form and records success in shared
 * preferences. initViews must run after setContentView, because it looks up every view in the
 * inflated layout and routes their clicks to onClick.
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
import android.widget.Toast;

import com.igexin.sdk.PushManager;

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

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpClientFactory;
import com.garvitra.utils.HttpUtils;
import com.garvitra.utils.Md5Hasher;

public class RegisterActivity extends BaseActivity {
    private ImageView backIcon;
    private Button registerButton;
    private Button loginButton;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    Button sendCodeButton;

    Button extraButton;
    LinearLayout loadingLayout;
    int countdownSeconds;
    /**
     * Toast texts for the validation branches in onClick; the two password messages go with the 6
     * and 32 character bounds checked there.
     */
    private String passwordTooShortMsg = "密码太短了!";
    private String passwordTooLongMsg = "密码太长了!";
    public String phoneEmptyMsg = "电话号码不能为空";
    public String phoneInvalidMsg = "电话号码格式错误";
    public String codeEmptyMsg = "验证码不能为空";
    App app;



    /**
     * Returns true only when the server answers with ret "0". A non-zero ret posts
     * RegisterErrorRunnable with the server's msg, while network, parse and other exceptions are
     * printed and yield false with no message.
     */
    final Boolean register(String mobile, String password, String code) {
        try {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("mobile", mobile);
            // The password goes through Md5Hasher.md5 before it is added to the request, so the
            // raw text is never put in the parameters.
            params.put("password", Md5Hasher.md5(password));
            params.put("code", code);
            String strResult = HttpUtils.httpGet(this, "https://t.api-server.example/api_member/register", params, true);
            // One call plus up to two retries, stopping at the first non-empty reply. With i
            // starting at 2, a server that stays silent is asked three times in total.
            for (int i = 2; i > 0 && (TextUtils.isEmpty(strResult)); i--) {
                strResult = HttpUtils.httpGet(this, "https://t.api-server.example/api_member/register", params, true);
            }
            params.clear();

            JSONObject jsonResult = null;
            if (strResult != null) {
                Log.v("tag", "strResult" + strResult);
                // An empty string left after the retries makes this constructor throw
                // JSONException, which is caught below and gives false. A null result skips
                // parsing and also gives false.
                jsonResult = new JSONObject(strResult);
            }
            if (jsonResult != null) {
                String ret = jsonResult.optString("ret");
                final String msg = jsonResult.optString("msg");

                if ("0".equals(ret)) { // 成功

                    return true;
                } else {
                    // runOnUiThread makes the error runnable run on the main thread whichever
                    // thread called register.
                    runOnUiThread(new RegisterErrorRunnable(this, msg));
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
     * Uses the same three-attempt retry as register. ret "0" posts RegisterCodeSentRunnable and
     * returns true. Any other ret posts RegisterMessageRunnable with the server's msg and returns
     * false.
     */
    final Boolean isMobileRegistered(String mobile) {
        try {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("mobile", mobile);

            String strResult = HttpUtils.httpGet(this, "http://t.api-server.example/api_member/mobile", params, false);
            for (int i = 2; i > 0 && (TextUtils.isEmpty(strResult)); i--) {
                strResult = HttpUtils.httpGet(this, "http://t.api-server.example/api_member/mobile", params, false);
            }
            params.clear();

            JSONObject jsonResult = null;
            if (strResult != null) {
                jsonResult = new JSONObject(strResult);
            }
            if (jsonResult != null) {
                String ret = jsonResult.optString("ret");
                final String msg = jsonResult.optString("msg");

                if ("0".equals(ret)) { // 成功

                    runOnUiThread(new RegisterCodeSentRunnable(this));


                    return true;
                } else {
                    runOnUiThread(new RegisterMessageRunnable(this, msg));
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
     * These initializers run when the activity object is constructed, before onCreate, so the
     * objects receiving this must not touch views at construction time.
     */
    Handler handler = new RegisterHandler(this);
    /**
     * A no-argument Handler binds to the looper of the constructing thread, which for an activity
     * is the main thread.
     */
    Handler countdownHandler = new Handler();
    Runnable countdownRunnable = new RegisterCountdownRunnable(this);
    @Override
    protected final void initViews() {

        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        // Starts hidden; onClick makes it visible just before the registration thread starts.
        loadingLayout.setVisibility(View.GONE);
        // 加载层拦截触摸事件
        loadingLayout.setOnTouchListener(new RegisterTouchListener(this));
        backIcon = (ImageView) findViewById(R.id.back_icon);
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by reference.
        backIcon.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.button_register);
        registerButton.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.button_login);
        loginButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        codeEdit.setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.button_get_code);
        sendCodeButton.setOnClickListener(this);
        extraButton = (Button) findViewById(R.id.button_extra);
        extraButton.setOnClickListener(this);


    }

    /**
     * Does the whole HTTP exchange on the calling thread, so it must be called off the main
     * thread. It does nothing when CommonUtils reports no network, and on any failure the
     * preference flags stay unset.
     */
    public final void uploadPushToken(Context context) {
        SharedPreferences preferences = getSharedPreferences("dongmenbao_config", Context.MODE_PRIVATE);
        // The empty-string default means a missing token is still sent, as an empty pushtoken
        // value.
        String token = preferences.getString("geTuiPushToken", "");
        if (CommonUtils.isNetworkAvailable(context)) {
            DefaultHttpClient httpClient = HttpClientFactory.create();
            HttpPost post = new HttpPost("http://t.api-server.example/api_user_main/update");

            // Both timeouts are 60000 ms, so a dead connection can block the caller for up to a
            // minute per phase.
            httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000); // 设置等待数据超时时间60秒钟
            httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 60000); // 设置连接超时时间60秒钟

            try {

                String time = "" + System.currentTimeMillis();
                String version = CommonUtils.getVersionName(this);

                Log.v("pushtoken", token);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("pushtoken", token));
                params.add(new BasicNameValuePair("os", "android"));
                params.add(new BasicNameValuePair("time", time));
                params.add(new BasicNameValuePair("version", version));


                // Mirrors the form fields so they can be signed. Hashtable rejects null values, so
                // a null version would throw here and fall into the generic catch.
                Hashtable<String, String> h_table = new Hashtable<String, String>();
                h_table.put("pushtoken", token);
                h_table.put("os", "android");
                h_table.put("time", time);
                h_table.put("version", version);
                String sign = "";
                // 按排序后的键值拼接签名串
                Map.Entry[] entries = CommonUtils.sortMapEntries(h_table);
                // Builds key=value& pairs in the order sortMapEntries returns. If it sorts keys
                // alphabetically, the string would be "os=android&pushtoken=T&time=MS&version=V&"
                // before the key suffix.
                for (int i = 0; i < entries.length; i++) {
                    sign += entries[i].getKey().toString() + "=" + entries[i].getValue().toString() + "&";
                }
                // The shared App.appKey is appended last and the whole string is hashed. It is
                // never sent itself, only its effect on the sign field.
                sign += "key=" + App.appKey;



                params.add(new BasicNameValuePair("sign", Md5Hasher.md5(sign)));
                // 生成post请求
                post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                // 发送请求
                httpClient.setCookieStore(CommonUtils.loadCookies(context));
                // The cookie store loaded just before this gives the request the session cookies
                // saved by CommonUtils.
                HttpResponse httpResponse = httpClient.execute(post);
                String strResult = EntityUtils.toString(httpResponse.getEntity());

                // 处理返回结果
                JSONObject jsonResult;
                try {
                    jsonResult = new JSONObject(strResult);
                } catch (JSONException ex1) {
                    // A body that is not JSON ends the upload silently, leaving both preference
                    // flags unset.
                    return;
                }
                // getString, unlike optString, throws when ret or msg is absent, and the generic
                // catch below handles that.
                String ret = jsonResult.getString("ret");
                String msg = jsonResult.getString("msg");
                if (ret.equalsIgnoreCase("0")) { // 返回值为0时才算成功

                    // Two separate editors, each committed synchronously, so the first flag can
                    // persist even if the second commit fails.
                    SharedPreferences.Editor ed = preferences.edit();
                    ed.putBoolean("isPostPushToken", true);
                    ed.commit();
                    SharedPreferences.Editor ed2 = preferences.edit();
                    ed2.putBoolean("is_upload_device", true);
                    ed2.commit();


                }

            } catch (ConnectTimeoutException e) { // 捕获连接超时的异常



                e.printStackTrace();
            } catch (Exception e) { // 捕获其他异常


                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backIcon) {
            CommonUtils.hideKeyboard(this);
            finish();
        } else if (v == registerButton) { // 注册


            CommonUtils.hideKeyboard(this);
            final String phone = phoneEdit.getText().toString().trim();
            final String password = passwordEdit.getText().toString().trim();
            final String code = codeEdit.getText().toString().trim();
            // Checks run in a fixed order and only the first failure is toasted. A trimmed
            // password of 5 characters gives the too-short message, and 6 to 32 characters pass.
            if (phone.length() <= 0) {
                Toast.makeText(this, phoneEmptyMsg, Toast.LENGTH_LONG).show();
            } else if (!CommonUtils.isValidPhone(phone)) {
                Toast.makeText(this, phoneInvalidMsg, Toast.LENGTH_LONG).show();

            } else if (password.length() < 6) {
                Toast.makeText(this, passwordTooShortMsg, Toast.LENGTH_LONG).show();


            } else if (password.length() > 32) {
                Toast.makeText(this, passwordTooLongMsg, Toast.LENGTH_LONG).show();
            } else if (code.length() <= 0) {
                Toast.makeText(this, codeEmptyMsg, Toast.LENGTH_LONG).show();
            } else {
                // The overlay goes up before the thread starts, so the touch listener set in
                // initViews is in place for the whole request.
                loadingLayout.setVisibility(View.VISIBLE);
                new RegisterSubmitThread(this, phone, password, code).start();
            }

        } else if (v == loginButton) { // 跳转到登录页面


            CommonUtils.hideKeyboard(this);
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing here keeps this screen out of the back stack behind the login screen.
            this.finish();

        } else if (v == sendCodeButton) {


            CommonUtils.hideKeyboard(this);
            final String phone = phoneEdit.getText().toString().trim();
            if (phone.length() <= 0) {
                Toast.makeText(this, phoneEmptyMsg, Toast.LENGTH_LONG).show();
            } else if (!CommonUtils.isValidPhone(phone)) {
                Toast.makeText(this, phoneInvalidMsg, Toast.LENGTH_LONG).show();

            } else {
                // Sending the code needs only a valid phone; password and code are not checked on
                // this path.
                new RegisterSendCodeThread(this, phone).start();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws when the window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_activity);
        // The push SDK gets the application context, which outlives this activity.
        PushManager.getInstance().initialize(getApplicationContext());
        initViews();
        // This cast assumes the manifest declares App as the application class; otherwise it
        // throws ClassCastException.
        app = (App) getApplication();
        // Sets a static flag, so it affects every component that reads App.debugMode, not just
        // this screen.
        App.debugMode = true;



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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}

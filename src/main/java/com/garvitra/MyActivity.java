/*
 * Shows the account page and keeps it in step with the login state. initViews binds the views and
 * reads the phone number and avatar address from preferences. On every resume, stored cookies
 * decide whether the logged-in rows or the login prompt is shown; when logged in and no mobile has
 * been loaded yet, it shows the loading overlay and starts UserInfoLoadThread. loadUserInfo does
 * the blocking request with retries, fills the shared userInfo, and posts error tasks to the UI
 * thread. Clicks open other screens or numbered dialogs; login is started for a result so that its
 * return triggers another refresh.
 */
package com.garvitra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvitra.entity.UserInfo;
import com.garvitra.update.UpdateChecker;
import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpUtils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的  界面
 *
 */
public class MyActivity extends BaseActivity {

    private RelativeLayout userLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout loginPromptLayout;
    private Button loginButton;
    private Button registerButton;
    private Button logoutButton;
    private Button rechargeButton;
    private RelativeLayout serviceLayout;
    private RelativeLayout balanceLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout recordLayout;
    private RelativeLayout updateLayout;
    TextView mobileText;
    TextView moneyText;
    ImageView vipImage;
    ImageView avatarImage; // 用户头像

    /**
     * Created in initViews and filled by loadUserInfo off the UI thread. It is read by onClick for
     * vipUrl and by onCreateDialog for phone; onResume treats a null mobile as not loaded yet.
     */
    UserInfo userInfo;
    Handler handler = new VipInfoHandler(this);
    LinearLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.my_activity);
        // initViews looks views up with findViewById, so it has to run after the layout is set.
        initViews();
    }

    /**
     * 发送请求，刷新用户信息
     */
    private void refreshUserInfoInBackground() {
        // Each call starts a new thread, so onResume and onActivityResult can start overlapping
        // loads.
        UserInfoLoadThread userInfoLoadThread = new UserInfoLoadThread(this);
        userInfoLoadThread.start();
    }

    /**
     * 获取用户信息
     */
    final Boolean loadUserInfo() {
        // Stays false unless the server answers with ret "0", so a missing response, an error code
        // and a parse exception all return false.
        boolean result = false; // 默认失败
        try {
            LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
            String strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_user_main/info", paramMap, false);
            // tmpCnt of 2 allows two retries after the first call, for at most three requests. A
            // retry happens only while the response is null or empty; a non-empty error body is
            // never retried.
            int tmpCnt = 3 - 1;
            while (TextUtils.isEmpty(strResult) && tmpCnt > 0) {
                strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_user_main/info", paramMap, false);
                tmpCnt--;
            }
            paramMap.clear();

            JSONObject jobj = null;
            // A null response skips parsing and shows the network error task. An empty string
            // still reaches new JSONObject, which throws JSONException; that is caught below and
            // returns false with no message shown.
            if (strResult != null) {
                jobj = new JSONObject(strResult);
            }
            if (jobj != null) {
                String msgCode = jobj.optString("ret");
                String msgStr = jobj.optString("msg");
                // Only ret "0" counts as success; for any other code the server's msg text is
                // shown on the UI thread.
                if ("0".equals(msgCode)) {
                    JSONObject dataObj = jobj.optJSONObject("data");
                    // These writes happen on the calling thread, while onClick and onCreateDialog
                    // read the same object on the UI thread.
                    userInfo.mobile = dataObj.optString("mobile");
                    userInfo.money = dataObj.optString("money");
                    userInfo.vipLevel = dataObj.optString("vip");
                    userInfo.vipUrl = dataObj.optString("vipurl");

                    result = true;
                } else {
                    // 显示错误信息
                    runOnUiThread(new MyActivityMessageTask(this, msgStr));
                }
            } else {
                // 网络错误处理
                runOnUiThread(new MyActivityNetworkErrorTask(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 在UI线程中执行界面更新
     */
    final void runUiUpdate() {
        // Posting through runOnUiThread lets this be called from a worker thread while
        // DelayedHideRunner still runs on the UI thread.
        runOnUiThread(new DelayedHideRunner(this));
    }

    /**
     * 初始化view和数据
     */
    @Override
    protected final void initViews() {
        // A fresh UserInfo on every initViews means onResume finds mobile unset and fetches the
        // user's details again.
        userInfo = new UserInfo();
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        // The overlay starts hidden; onResume or onActivityResult shows it before a load starts.
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setOnTouchListener(new MyActivityTouchListener(this));
        logoutButton = (Button) findViewById(R.id.my_logout_btn);
        logoutButton.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.my_top_login_btn);
        loginButton.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.my_top_register_btn);
        registerButton.setOnClickListener(this);
        rechargeButton = (Button) findViewById(R.id.my_top_recharge_btn);
        rechargeButton.setOnClickListener(this);
        userLayout = (RelativeLayout) findViewById(R.id.my_user_layout);
        userLayout.setOnClickListener(this);
        balanceLayout = (RelativeLayout) findViewById(R.id.my_balance_layout);
        balanceLayout.setOnClickListener(this);
        addressLayout = (RelativeLayout) findViewById(R.id.my_address_layout);
        addressLayout.setOnClickListener(this);
        recordLayout = (RelativeLayout) findViewById(R.id.my_record_layout);
        recordLayout.setOnClickListener(this);
        serviceLayout = (RelativeLayout) findViewById(R.id.my_service_layout);
        serviceLayout.setOnClickListener(this);
        feedbackLayout = (RelativeLayout) findViewById(R.id.my_feedback_layout);
        feedbackLayout.setOnClickListener(this);
        loginPromptLayout = (RelativeLayout) findViewById(R.id.my_login_layout);
        loginPromptLayout.setOnClickListener(this);
        updateLayout = (RelativeLayout) findViewById(R.id.my_update_layout);
        updateLayout.setOnClickListener(this);
        aboutLayout = (RelativeLayout) findViewById(R.id.my_about_layout);
        aboutLayout.setOnClickListener(this);
        mobileText = (TextView) findViewById(R.id.my_user_mobile_text);
        mobileText.setOnClickListener(this);
        moneyText = (TextView) findViewById(R.id.my_balance_money_text);
        moneyText.setOnClickListener(this);
        vipImage = (ImageView) findViewById(R.id.my_vip_image);
        vipImage.setOnClickListener(this);

        avatarImage = (ImageView) findViewById(R.id.my_user_icon);
        avatarImage.setOnClickListener(this);
        // The stored "tel" value becomes the number shown in the customer service call dialog.
        userInfo.phone = preferences.getString("tel", "");
        // 设置头像
        String iconUrl = preferences.getString("auto_head", "");
        // Loading is skipped when the stored address is empty or is exactly the site's base
        // address with no image path.
        if (iconUrl != null && !"".equals(iconUrl) &&
                !iconUrl.equals("http://t.shop.example")) {
            // A non-null bitmap that comes back at once is drawn straight away with rounded
            // corners. A null return leaves the layout's default image in place here.
            Bitmap bitmap = MainTab.getHelper(getApplicationContext()).loadBitmap(iconUrl, iconUrl,
                    new BitmapImageCallback(this), false);
            if (bitmap != null) {
                avatarImage.setImageBitmap(CommonUtils.toRoundedCorners(bitmap));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("tag", "onActivityResult");
        switch (requestCode) {
            // 276 is the request code onClick passes when it starts LoginActivity. resultCode is
            // not checked, so the refresh also runs when login is cancelled.
            case 276:
                // 登录成功，获取用户信息
                Log.v("tag", "UI_EVENT_POST_RESULT_SUCCESS");
                loadingLayout.setVisibility(View.VISIBLE);
                refreshUserInfoInBackground();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (v == logoutButton) {
            // Legacy showDialog caches each dialog by id, so onCreateDialog builds the 281 or 280
            // dialog only once. The phone number in the service dialog is therefore fixed the
            // first time it is shown.
            showDialog(281);
        } else if (v == registerButton) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v == loginButton) {
            startActivityForResult(new Intent(this, LoginActivity.class), 276);
        } else if (v == rechargeButton) {
            startActivity(new Intent(this, RechargeActivity.class));
        } else if (v == addressLayout) {
            startActivity(new Intent(this, MyAddressActivity.class));
        } else if (v == recordLayout) {
            startActivity(new Intent(this, ConsumeRecordActivity.class));
        } else if (v == serviceLayout) {
            showDialog(280);
        } else if (v == feedbackLayout) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (v == updateLayout) {
            // getParent() is the MyTab activity group hosting this activity. Dialogs and the
            // update checker use it as their window context.
            ProgressDialog proDialog = ProgressDialog.show(getParent(), "检查更新", "正在检查版本更新");
            UpdateChecker checker = new UpdateChecker(getParent(), getParent());
            Handler handler = new Handler();
            // The Handler is created on the UI thread. UpdateCheckStarter runs 100 ms later, after
            // the progress dialog has been queued to show.
            handler.postDelayed(new UpdateCheckStarter(this, checker, proDialog), 100);
        } else if (v == aboutLayout) {
            startActivity(new Intent(this, About.class));
        } else if (v == vipImage) {
            Intent intent = new Intent(this, MyWebActivity.class);
            // vipUrl is only set after a successful loadUserInfo; before that the extra carries
            // whatever UserInfo holds by default.
            intent.putExtra("vipurl", userInfo.vipUrl);
            startActivity(intent);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // 280 is raised by the service row and 281 by the logout button in onClick.
        if (id == 280) {
            return new AlertDialog.Builder(getParent()).setIcon(R.drawable.icon).setTitle("友情提示")
                    .setMessage("您是否现在拨打客服电话" + userInfo.phone + "?")
                    .setPositiveButton("确定", new CallConfirmListener(this))
                    .setNegativeButton("取消", new ServiceCallCancelListener(this)).create();
        } else if (id == 281) {
            return new AlertDialog.Builder(getParent()).setIcon(R.drawable.icon).setTitle("退出小饭团")
                    .setMessage("是否退出小饭团？")
                    .setPositiveButton("确定", new LogoutConfirmListener(this))
                    .setNegativeButton("取消", new LogoutCancelListener(this)).create();
        }
        // Any other id yields no dialog.
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.v("tag", "onResume()");
        // Logged-in state is judged only from stored cookies, and loadCookies is called twice.
        // Null or empty shows the login and register prompt and hides every account row.
        if (CommonUtils.loadCookies(this) == null || "".equals(CommonUtils.loadCookies(this))) {
            // 未登录，供登录和注册
            loginPromptLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        } else {
            userLayout.setVisibility(View.VISIBLE);
            loginPromptLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
            // User info is fetched only once per initViews, unless App.debugMode is on, in which
            // case it is fetched again on every resume.
            if (this.userInfo.mobile == null) {
                loadingLayout.setVisibility(View.VISIBLE);
                refreshUserInfoInBackground();
            } else {
                if (App.debugMode) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    refreshUserInfoInBackground();
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v("tag", "onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

/*
 * Manages the user's list of delivery addresses. Each onResume clears the container and starts
 * AddressCheckThread; loadAddresses does the blocking request, turns the "address" array into
 * Address objects, and hands the list to AddressListHandler as message 257. setDefaultAddress
 * sends the chosen id to the set-default endpoint and runs off the UI thread through
 * setDefaultAddressAsync. Both requests retry empty responses up to three calls in total, treat
 * ret "0" as success, route ret "2000" to its own runnable, and show other codes' msg text.
 * Failures hide the loading overlay through hideLoadingDelayed, which always posts to the UI
 * thread.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvitra.entity.Address;
import com.garvitra.utils.HttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址管理界面
 */
public class MyAddressActivity extends BaseActivity {
    private ImageView backButton;
    LinearLayout loadingLayout;
    LinearLayout addressContainer;
    /**
     * Receives the parsed address list from loadAddresses; the message is sent from the worker
     * thread.
     */
    Handler handler = new AddressListHandler(this);
    /**
     * Set from the "from" intent extra in onCreate; it stays empty when that extra is absent.
     */
    String fromPage = "";
    public List addressList;
    private Button addAddressButton;

    /**
     * 加载地址列表
     */
    final Boolean loadAddresses() {
        try {
            LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
            String strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_user_address", paramMap, false);
            // Two retries after the first request, only while the body is null or empty, so at
            // most three calls.
            int tmpCnt = 3 - 1;
            while (tmpCnt > 0 && TextUtils.isEmpty(strResult)) {
                strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_user_address", paramMap, false);
                tmpCnt--;
            }
            paramMap.clear();

            JSONObject jobj = null;
            if (strResult != null) {
                Log.v("tag", "strResult" + strResult);
                jobj = new JSONObject(strResult);
            }
            if (jobj != null) {
                String msgCode = jobj.optString("ret");
                String msgStr = jobj.optString("msg");
                if ("0".equals(msgCode)) {
                    // A missing "address" array leaves infoList empty, and it is still delivered
                    // as a success.
                    JSONArray addressJsonArray = jobj.optJSONObject("data").optJSONArray("address");
                    List<Address> infoList = new ArrayList<Address>();
                    if (addressJsonArray != null) {
                        for (int i = 0; i < addressJsonArray.length(); i++) {
                            Address addressInfo = new Address();
                            JSONObject jsonObject = addressJsonArray.getJSONObject(i);
                            addressInfo.id = jsonObject.optString("id");
                            addressInfo.realname = jsonObject.optString("realname");
                            addressInfo.mobile = jsonObject.optString("mobile");
                            addressInfo.sex = jsonObject.optString("sex");
                            addressInfo.address = jsonObject.optString("address");
                            addressInfo.area = jsonObject.optString("area");
                            infoList.add(addressInfo);
                        }
                    }
                    // On this success path hideLoadingDelayed is not called; the method returns
                    // before reaching it.
                    Message msg = Message.obtain();
                    msg.what = 257;
                    msg.obj = infoList;
                    handler.sendMessage(msg);
                    return true;
                } else if ("2000".equals(msgCode)) {
                    // 显示错误信息
                    runOnUiThread(new AddressRetryLoginRunnable(this, msgStr));
                } else {
                    // 显示错误信息
                    runOnUiThread(new AddressRetryRunnable(this, msgStr));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a null response, an error code or any exception, so the overlay is always
        // hidden when loading fails.
        this.hideLoadingDelayed();
        return false;
    }


    final Boolean setDefaultAddress(String addressId) {
        try {
            LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
            // The only request parameter is the address id; the map is cleared once the retries
            // finish.
            paramMap.put("id", addressId);
            String strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_user_address/setauto", paramMap, false);
            int tmpCnt = 3 - 1;
            while (tmpCnt > 0 && TextUtils.isEmpty(strResult)) {
                strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_user_address/setauto", paramMap, false);
                tmpCnt--;
            }
            paramMap.clear();

            JSONObject jobj = null;
            if (strResult != null) {
                Log.v("tag", "strResult" + strResult);
                jobj = new JSONObject(strResult);
            }
            if (jobj != null) {
                String msgCode = jobj.optString("ret");
                String msgStr = jobj.optString("msg");
                if ("0".equals(msgCode)) {
                    // Success hides the overlay itself, because it returns before the common hide
                    // at the end.
                    this.hideLoadingDelayed();
                    return true;
                } else if ("2000".equals(msgCode)) {
                    // 显示错误信息
                    runOnUiThread(new AddressActionLoginRunnable(this, msgStr));
                } else {
                    // 显示错误信息
                    runOnUiThread(new AddressActionRunnable(this, msgStr));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.hideLoadingDelayed();
        return false;
    }

    /**
     * 隐藏进度条
     */
    final void hideLoadingDelayed() {
        // 隐藏进度条
        runOnUiThread(new AddressHideProgressRunnable(this));
    }

    /**
     * 初始化view和事件
     */
    @Override
    protected final void initViews() {
        addressList = new ArrayList();
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        // The overlay is shown from the start because onResume begins loading right away.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setOnTouchListener(new MyAddressTouchListener(this));
        backButton = (ImageView) findViewById(R.id.title_back_button);
        backButton.setOnClickListener(this);
        addressContainer = (LinearLayout) findViewById(R.id.address_list_container);
        addAddressButton = (Button) findViewById(R.id.address_top_add_btn);
        addAddressButton.setOnClickListener(this);
    }

    /**
     * 设为默认地址
     */
    public final void setDefaultAddressAsync(String addressId) {
        // Starts a new AddressActionThread for each call, keeping the network request off the UI
        // thread.
        new AddressActionThread(this, addressId).start();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == addAddressButton) {
            // 添加地址
            Intent intent = new Intent(this, EditAddressActivity.class);
            // The "add" type extra tells EditAddressActivity to open for a new address.
            intent.putExtra("type", "add");
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.my_address_activity);
        initViews();
        // Read after initViews; an intent without "from" keeps the empty default.
        if (getIntent().hasExtra("from")) {
            this.fromPage = getIntent().getStringExtra("from");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (addressContainer != null) {
            // Rows are cleared before each reload so the list is rebuilt, not appended, every time
            // the screen resumes.
            addressContainer.removeAllViews();
        }
        // 发送请求，获取地址列表
        AddressCheckThread addressCheckThread = new AddressCheckThread(this);
        addressCheckThread.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}

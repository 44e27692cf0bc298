/*
 * Shows the confirmation screen for a paid order: receiver, phone and delivery address. onCreate
 * fills the three texts at once from the Address extra sent by the order detail screen, then
 * starts OrderPaymentSuccessLoadThread. loadAddress fetches the same fields from the server and
 * passes them to a runnable on the UI thread. The buttons go back, switch to the first main tab,
 * or reopen the detail of the same order.
 */
package com.garvitra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvitra.entity.Address;
import com.garvitra.utils.HttpUtils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPaymentSuccessActivity extends BaseActivity {

    private ImageView backButton;
    private Button orderDetailButton;
    private Button homeButton;

    TextView receiverText;
    TextView phoneText;
    TextView addressText;
    private Address addressInfo;
    String orderSn;
    LinearLayout loadingLayout;

    private Handler handler = new OrderPaymentSuccessHandler(this);

    /**
     * Lets a worker thread hide the loading view by posting OrderPaymentSuccessHideRunnable to the
     * UI thread.
     */
    static void postUiUpdate(OrderPaymentSuccessActivity activity) {
        activity.runOnUiThread(new OrderPaymentSuccessHideRunnable(activity));
    }

    /**
     * Uses the same retry rule as the detail screen, at most three requests. It returns true only
     * for ret "0"; every other code shows msg.
     */
    final Boolean loadAddress(String orderSn) {
        JSONObject jsonResult = null;
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("order_sn", orderSn);
            String strResult = HttpUtils.httpGet(this, "https://t.shop.example/api_user_order/success", params, false);
            int numRefresh = 2;
            // retry while the response is empty
            while (numRefresh > 0 && TextUtils.isEmpty(strResult)) {
                strResult = HttpUtils.httpGet(this, "https://t.shop.example/api_user_order/success", params, false);
                numRefresh--;
            }
            params.clear();
            // An empty reply after the retries throws JSONException in the constructor; it is
            // caught and the method returns false.
            if (strResult != null) {
                jsonResult = new JSONObject(strResult);
            }

            if (jsonResult != null) {
                String ret = jsonResult.optString("ret");
                String msg = jsonResult.optString("msg");

                if ("0".equals(ret)) {
                    JSONObject jsonData = jsonResult.optJSONObject("data");
                    JSONObject jsonAddress = jsonData.optJSONObject("address");
                    String realName = jsonAddress.optString("realname");
                    String mobile = jsonAddress.optString("mobile");
                    String address = jsonAddress.optString("address");
                    String getType = jsonAddress.optString("gettype");
                    // The UI thread receives all four values, including gettype, which the Address
                    // extra does not carry.
                    runOnUiThread(new OrderPaymentSuccessInfoRunnable(this, realName, mobile, getType, address));
                    return true;

                } else {
                    runOnUiThread(new OrderPaymentSuccessMessageRunnable(this, msg));
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected final void initViews(){
        addressInfo = new Address();
        loadingLayout = (LinearLayout)findViewById(R.id.ll_loading);
        // Hidden from the start, unlike on the detail screen, so the texts from the extra are
        // visible while the server request runs.
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setOnTouchListener(new OrderPaymentSuccessTouchListener(this));

        backButton = (ImageView)findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        orderDetailButton = (Button)findViewById(R.id.button_order_detail);
        orderDetailButton.setOnClickListener(this);

        homeButton = (Button)findViewById(R.id.button_home);
        homeButton.setOnClickListener(this);


        receiverText = (TextView)findViewById(R.id.receiverText);
        receiverText.setOnClickListener(this);
        phoneText = (TextView)findViewById(R.id.phoneTextFLD);
        phoneText.setOnClickListener(this);
        addressText = (TextView)findViewById(R.id.addressText);
        addressText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();

        } else if (v == homeButton) {
            // Switches MainTab to its first tab, then closes this screen.
            MainTab.selectFirstTab();
            finish();

        } else if (v == orderDetailButton) {
            // Opens a new detail screen for the same sn without finishing this one.
            Intent intent = new Intent(OrderPaymentSuccessActivity.this, OrderDetailActivity.class);
            intent.putExtra("order_sn", orderSn);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_orderpaymentsuccess);
        initViews();
        if (getIntent().hasExtra("order_sn")) {
            orderSn = getIntent().getStringExtra("order_sn");
        }

        if (getIntent().hasExtra("address")) {
            addressInfo = (Address) getIntent().getSerializableExtra("address");
            // The texts are set only when realname is non-empty. Otherwise the layout's own text
            // stays until loadAddress posts its values.
            if (!TextUtils.isEmpty(addressInfo.realname)) {
                receiverText.setText("收货人: " + addressInfo.realname);
                phoneText.setText("联系电话: " + addressInfo.mobile);
                addressText.setText("送餐地址: " + addressInfo.address);
            }
        }
        new OrderPaymentSuccessLoadThread(this).start();
    }

    /**
     * pause the UI
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * stop the UI
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

}

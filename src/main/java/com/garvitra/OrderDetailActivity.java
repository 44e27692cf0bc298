/*
 * Shows one order's details and lets the user pay for it through WeChat or cancel it. onCreate
 * reads the order sn from the launching intent and starts OrderDetailLoadThread. loadOrderDetail
 * fills orderInfo and goodsList from the server reply and posts message or login runnables back to
 * the UI thread. The pay button starts OrderDetailCheckThread; doPay stores payId and payData,
 * which sendWxPayRequest later turns into a WeChat PayReq. When the payment_success_action
 * broadcast arrives, PaymentSuccess copies contact fields into address and opens
 * OrderPaymentSuccessActivity.
 */
package com.garvitra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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

import com.garvitra.entity.Address;
import com.garvitra.entity.GoodsItem;
import com.garvitra.entity.OrderEntity;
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

public class OrderDetailActivity extends BaseActivity{

    private Button cancelButton;
    private Button payButton;
    private ImageView backButton;

    // elements of order info
    /** order sn */
    TextView orderSnText;
    /** status of order */
    TextView stateText;
    /** date of order */
    TextView dateText;
    /** name of the person who ordered */
    TextView amountText;
    TextView phoneText;
    /** address to send food */
    TextView addressText;
    /** amount of the order */
    TextView contactButtonText;

    LinearLayout infoLayout;
    RelativeLayout detailLayout;
    RelativeLayout payLayout;
    /**
     * Visible from initViews on, so the screen starts covered until a hide runnable runs; it also
     * gets its own touch listener.
     */
    LinearLayout loadingLayout;

    View overlayView;

    /** order info */
    OrderEntity orderInfo;
    /** sn of order */
    String orderSn;
    /** address info */
    Address address;

    // about payment
    /** API for WeChat payment */
    IWXAPI wxApi;
    /** ID for payment info */
    String payId;
    /** data for payment info */
    String payData;
    private int pageNo = 1;
    // goods of the order
    List goodsList = new ArrayList();
    /** dialog of loading */
    private ProgressDialog progressDialog = null;

    /**
     * load detail of order
     * @param orderSn String sn of the order
     * @return Boolean
     */
    final Boolean loadOrderDetail(String orderSn) {
        JSONObject jsonResult = null;
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("order_sn", orderSn);
            // All three request methods share this pattern: one request, then up to two retries.
            String strResult = HttpUtils.httpGet(this,
                    "http://t.shop.example/api_user_order/detail", params, false);
            // Allows at most three requests in all. For example, if the first two replies are
            // empty and the third is not, the loop runs twice and stops with numRefresh at 0.
            int numRefresh = 2;
            // retry while the response is empty
            while (numRefresh > 0 && TextUtils.isEmpty(strResult))  {
                strResult = HttpUtils.httpGet(this,
                        "http://t.shop.example/api_user_order/detail", params, false);
                numRefresh--;
            }
            // Cleared only after the loop, because every retry reuses the same parameter map.
            params.clear();
            // Only null is skipped here. An empty string left after all retries reaches new
            // JSONObject and throws JSONException, which is caught below; the method then hides
            // the loading view and returns false.
            if (strResult != null) {
                Log.v("tag","strResult" + strResult);
                jsonResult = new JSONObject(strResult);
            }
            if (jsonResult != null) {
                String ret = jsonResult.optString("ret");
                String msg = jsonResult.optString("msg");

                // "0" means success, "2000" hands msg to OrderDetailLoginRedirect, and any other
                // code, including a missing one (optString gives ""), shows msg through
                // OrderDetailMessageRunnable.
                if ("0".equals(ret)) {
                    JSONObject jsonData = jsonResult.optJSONObject("data") ;
                    JSONObject jsonOrder = jsonData.optJSONObject("order");
                    // Order fields are copied only when an "order" object is present. Keys missing
                    // from it become empty strings through optString, so orderInfo never receives
                    // null from this block.
                    if (jsonOrder != null) {
                        orderInfo.orderSn = jsonOrder.optString("order_sn");
                        orderInfo.realname = jsonOrder.optString("realname");
                        orderInfo.mobile = jsonOrder.optString("mobile");
                        orderInfo.sex = jsonOrder.optString("sex");
                        orderInfo.amount = jsonOrder.optString("amount");
                        orderInfo.goodsNum = jsonOrder.optString("goods_num");
                        orderInfo.isPay = jsonOrder.optString("is_pay");
                        orderInfo.stateName = jsonOrder.optString("stateName");
                        orderInfo.payId = jsonOrder.optString("payid");
                        orderInfo.dateline = jsonOrder.optString("dateline");
                        orderInfo.state = jsonOrder.optString("state");
                        orderInfo.getType = jsonOrder.optString("gettype");
                        orderInfo.address = jsonOrder.optString("address");

                    }
                    JSONArray jsonGoodsList = jsonData.optJSONArray("goods");
                    if (jsonGoodsList != null){
                        for (int i = 0;i < jsonGoodsList.length();i++) {
                            GoodsItem goodsItem = new GoodsItem();
                            JSONObject obj = jsonGoodsList.getJSONObject(i );
                            goodsItem.goodsId = obj.optString("gid");
                            goodsItem.goodsName = obj.optString("goods_name");
                            String quantity = obj.optString("quantity");
                            // A quantity that is empty or not an integer throws
                            // NumberFormatException. The generic catch handles it, leaving the
                            // items already added in goodsList, and the method returns false. For
                            // example, "3" gives count 3.
                            goodsItem.count = Integer.parseInt(quantity);
                            goodsItem.price = obj.optString("price");
                            goodsItem.thumb = obj.optString("thumb");
                            goodsList.add(goodsItem);
                        }
                    }
                    // This return skips hideLoadingDelayed, so on success the loading view is not
                    // hidden by this method.
                    return true;

                } else if ("2000".equals(ret)) {
                    runOnUiThread(new OrderDetailLoginRedirect(this, msg));

                } else {
                    runOnUiThread(new OrderDetailMessageRunnable(this, msg));
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on every path except success: a non-zero ret, a null reply, or any caught
        // exception.
        hideLoadingDelayed();

        return false;
    }

    /**
     * cancel an order.
     * @param orderSn String
     * @return Boolean
     */
    final Boolean cancelOrder(String orderSn) {
        // Works like loadOrderDetail, with two differences. Every non-"0" code, "2000" included,
        // only shows msg, and hideLoadingDelayed is never called on any path.
        JSONObject jsonResult = null;
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("order_sn", orderSn);
            String strResult = HttpUtils.httpGet(this,
                    "http://t.shop.example/api_user_order/cancel", params, false);
            int numRefresh = 2;
            // retry while the response is empty
            while (numRefresh > 0 && TextUtils.isEmpty(strResult))  {
                strResult = HttpUtils.httpGet(this,
                        "http://t.shop.example/api_user_order/cancel", params, false);
                numRefresh--;
            }
            params.clear();
            if (strResult != null) {
                Log.v("tag","strResult" + strResult);
                jsonResult = new JSONObject(strResult);
            }
            if (jsonResult != null) {
                String ret = jsonResult.optString("ret");
                String msg = jsonResult.optString("msg");

                if ("0".equals(ret)) {
                    // The success runnable is posted before returning true, so the UI update
                    // happens on the UI thread even though this runs on a worker thread.
                    runOnUiThread(new OrderCancelSuccessRunnable(this));
                    return true;

                } else {
                    runOnUiThread(new OrderDetailShowMessageRunnable(this, msg));
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Callable from worker threads, since the hiding work is posted to the UI thread through
     * DelayedHideOrderDetailRunnable.
     */
    final void hideLoadingDelayed() {
        runOnUiThread(new DelayedHideOrderDetailRunnable(this));
    }

    /**
     * ask for payId for WeChat payment.
     * @param orderSn String
     * @return Boolean
     */
    final Boolean doPay(String orderSn) {
        // The fields set on success, payId and payData, are what sendWxPayRequest reads
        // afterwards. This method only fetches them and never sends the WeChat request itself.
        JSONObject jsonResult = null;
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("order_sn", orderSn);
            String strResult = HttpUtils.httpGet(this,
                    "https://t.shop.example/api_pay/doPay", params, false);
            int numRefresh = 2;
            // retry while the response is empty
            while (numRefresh > 0 && TextUtils.isEmpty(strResult))  {
                strResult = HttpUtils.httpGet(this,
                        "https://t.shop.example/api_pay/doPay", params, false);
                numRefresh--;
            }
            params.clear();
            if (strResult != null) {
                Log.v("tag","strResult" + strResult);
                jsonResult = new JSONObject(strResult);
            }
            if (jsonResult != null) {
                String ret = jsonResult.optString("ret");
                String msg = jsonResult.optString("msg");

                if ("0".equals(ret)) {
                    JSONObject jsonData = jsonResult.optJSONObject("data") ;
                    // optString gives "" for a missing key, so payData is non-null after a success
                    // but may be empty.
                    payId = jsonData.optString("payid");
                    payData = jsonData.optString("paydata");
                    return true;

                } else if ("2000".equals(ret)) {
                    runOnUiThread(new OrderDetailLoginRunnable(this, msg));

                } else {
                    runOnUiThread(new OrderDetailErrorRunnable(this, msg));
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        hideLoadingDelayed();

        return false;
    }

    /**
     * send the WeChat payment request built from the payment data.
     * @param activity OrderDetailActivity
     */
    static void sendWxPayRequest(OrderDetailActivity activity) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        String payData = activity.payData;
        try {
            // If payData is not valid JSON, the exception is caught, the request keeps only appId,
            // and it is still sent below.
            JSONObject jsonPay = new JSONObject(payData);
            req.nonceStr = jsonPay.optString("noncestr");
            req.partnerId = jsonPay.optString("partnerid");
            req.prepayId = jsonPay.optString("prepayid");
            req.timeStamp = jsonPay.optString("timestamp");
            req.sign = jsonPay.optString("sign");
            req.packageValue = jsonPay.optString("packageValue");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set false just before sendReq. Any code waiting on App.payFinished therefore sees this
        // payment as pending.
        App.payFinished = false;
        activity.wxApi.sendReq(req);
    }

    /** receiver of broadcast that indicates successful payment */
    private PaymentSuccess paymentSuccessReceiver;

    /**
     * Registered in onCreate for the payment_success_action filter only, and unregistered in
     * onDestroy.
     */
    public class PaymentSuccess extends BroadcastReceiver {

        final OrderDetailActivity activity;

        public PaymentSuccess(OrderDetailActivity activity){
            this.activity = activity;

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("payment_success_action")){
                // Copies orderInfo's contact fields into address, which becomes the "address"
                // extra. The success screen shows these at once if realname is non-empty.
                activity.address.realname = activity.orderInfo.realname;
                activity.address.mobile = activity.orderInfo.mobile;
                activity.address.address = activity.orderInfo.address;

                Intent successIntent = new Intent(activity, OrderPaymentSuccessActivity.class);
                successIntent.putExtra("order_sn", activity.orderSn);
                successIntent.putExtra("address", activity.address);
                activity.startActivity(successIntent);
                // Finishing here removes the detail screen, so going back from the success screen
                // does not return to it.
                activity.finish();
            }

        }
    };

    Handler uiHandler = new AliPayResultDetailHandler(this);

    Handler handler = new OrderDetailHandler(this);

    /**
     * Passed to showDialog in onClick and matched in onCreateDialog.
     */
    private static final int DIALOG_CANCEL = 280;

    /**
     * Setup views
     */
    @Override
    protected final void initViews(){
        // Created before anything else in initViews. sendWxPayRequest uses wxApi without a null
        // check, so it must exist before any pay flow runs.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Both must exist before the load thread or the broadcast receiver write into their
        // fields.
        orderInfo = new OrderEntity();
        address = new Address();

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setOnTouchListener(new OrderDetailTouchListener(this));

        backButton = (ImageView)findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        orderSnText = (TextView)findViewById(R.id.orderSnTextFLD);
        orderSnText.setOnClickListener(this);
        stateText = (TextView)findViewById(R.id.stateTextFLD);
        stateText.setOnClickListener(this);
        dateText = (TextView)findViewById(R.id.dateTextFLD);
        dateText.setOnClickListener(this);
        amountText = (TextView)findViewById(R.id.amountTextFLD);
        phoneText = (TextView)findViewById(R.id.phoneTextFLD);
        addressText = (TextView)findViewById(R.id.addressTextFLD);
        contactButtonText = (TextView)findViewById(R.id.text_contact);
        contactButtonText.setOnClickListener(this);

        payButton = (Button)findViewById(R.id.button_pay);
        payButton.setOnClickListener(this);
        cancelButton = (Button)findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this);


        infoLayout = (LinearLayout)findViewById(R.id.overLinke);
        detailLayout = (RelativeLayout)findViewById(R.id.RLLL);
        payLayout = (RelativeLayout)findViewById(R.id.payLayout);
        overlayView = findViewById(R.id.overlay);

    }

    @Override
    public void onClick(View view) {
        if (view == backButton){
            finish();

        } else
        if (view == payButton) {
            try{
                // The loading view is shown on the UI thread before the worker thread starts.
                loadingLayout.setVisibility(View.VISIBLE);
                Thread payThread = new OrderDetailCheckThread(this, orderSn);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (view == cancelButton) {
            // The legacy managed-dialog call builds the dialog through onCreateDialog with this
            // id.
            showDialog(DIALOG_CANCEL);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_orderdetail);
        initViews();

        IntentFilter successFilter;
        String SUCCESS_ACTION = "payment_success_action";
        successFilter = new IntentFilter(SUCCESS_ACTION);

        paymentSuccessReceiver = new PaymentSuccess(this);
        // From API level O onward, the three-argument overload is used with RECEIVER_NOT_EXPORTED;
        // older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(paymentSuccessReceiver, successFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(paymentSuccessReceiver, successFilter);
        }

        // Without this extra, orderSn stays null and the load thread is still started with it.
        if (getIntent().hasExtra("order_sn")) {
            orderSn = getIntent().getStringExtra("order_sn");
        }

        // Started last, after the views exist and the receiver is registered.
        new OrderDetailLoadThread(this, orderSn).start();
    }

    @Override
    protected Dialog onCreateDialog(int dialogId) {
        switch (dialogId) {
            // cancel an order
            case DIALOG_CANCEL: {
                return new AlertDialog.Builder(OrderDetailActivity.this)
                        .setIcon(R.drawable.ic_dialog_alert)
                        .setTitle("友情提示")
                        .setMessage("您确定取消该订单?")
                        .setPositiveButton("确定", new OrderDetailDialogListener(this))
                        .setNegativeButton("取消", new OrderDetailDismissListener(this))
                        .create();
            }
        }
        // Any id other than DIALOG_CANCEL produces no dialog.
        return null;

    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Sends refresh_unread_local on every destroy, then unregisters the receiver registered in
        // onCreate. The two calls stay paired.
        sendBroadcast(new Intent("refresh_unread_local"));
        unregisterReceiver(paymentSuccessReceiver);
    }

    /**
     * pause the UI
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resume the UI.
     */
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

/*
 * Loads the signed-in user's orders page by page from the shop server, shows them in a
 * pull-to-refresh list, and starts WeChat payment for a chosen order. Network calls in loadOrders
 * and requestPrepay block, so they run on background threads. Their results return to the UI
 * through resultHandler messages or runOnUiThread runnables. Payment state is shared through
 * fields: startPayment stores orderSn and address, requestPrepay fills payId and payData, and
 * sendPayReq reads payData. A receiver registered in onCreate and removed in onDestroy opens the
 * success screen with the stored orderSn and address when "payment_success_action" arrives.
 */
package com.garvitra;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvitra.adapter.OrderListAdapter;
import com.garvitra.entity.Address;
import com.garvitra.entity.GoodsItem;
import com.garvitra.entity.OrderEntity;
import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order Tab
 *
 */
public class OrderActivity extends BaseActivity {

    Boolean isLoading = false; 			// 标志信号，标示是否于加载状态

    int page = 1;   					// 页码
    boolean firstPage = true;			// 标示是否是第一页

    public List orders;             	// 订单数据

    /**
     * Static, so every instance shares one value and other classes can read it without a reference
     * to the activity.
     */
    public static Boolean sScrolling = false; 	// 列表是否正在滚动

    LinearLayout loadingLayout;         // 加载状态界面
    RelativeLayout loginLayout;         // 需要登录时显示的界面
    PullToRefreshListView orderList;    // ListView
    OrderListAdapter adapter;           // ListView适配器

    private Button mainButton;          // 跳转至首页的按钮

    /**
     * startPayment replaces this object, and the payment-success receiver passes it on as an
     * extra, so it must hold the order currently being paid.
     */
    Address address;                    // 当前正在付款的订单地址数据

    private ProgressDialog progressDialog = null;   // 对话框
    
    private PaymentSuccess paymentReceiver;    // 支付成功监听

    IWXAPI wxApi;   					// 微信支付api

    /**
     * payId and payData are empty until requestPrepay succeeds, and each success overwrites the
     * previous values.
     */
    String payId;       // 支付id
    String payData;     // 支付数据
    /**
     * Set by startPayment before its thread starts, then read by PaymentSuccess when the success
     * broadcast arrives.
     */
    String orderSn;     // 订单号

    // 接受订单数据
    Handler resultHandler = new OrderHandler(this);

    // 接受支付转台
    Handler errorHandler = new PaymentResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_order);
        // Views are bound before the receiver is registered, so a broadcast can never reach a
        // half-built screen.
        initViews();

        // 注册一个broadcastReceiver监听支付成功
        IntentFilter filter = new IntentFilter("payment_success_action");
        paymentReceiver = new PaymentSuccess(this);
        // From API 33 the receiver can be registered with an export flag. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from reaching it; older versions only offer the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(paymentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(paymentReceiver, filter);
        }
    }

    @Override
    protected final void initViews() {
        wxApi = WXAPIFactory.createWXAPI(getParent(), "YOUR_WECHAT_APP_ID", true);
        // The same app id string is used here, in createWXAPI and in PayReq.appId in sendPayReq,
        // and all three must stay identical.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Starts empty, so refresh can clear it even before the first load.
        orders = new ArrayList();

        address = new Address();

        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setOnTouchListener(new OrderTouchListener(this));

        orderList = (PullToRefreshListView) this.findViewById(R.id.order_list);
        orderList.setonRefreshListener(new OrderRefreshCallback(this));
        orderList.setOnScrollListener(new OrderScrollListener(this));
        orderList.setOnItemClickListener(new OrderItemClickListener(this));

        mainButton = (Button) findViewById(R.id.main_button);
        // Both this button and loginLayout route to onClick, which only handles mainButton, so a
        // tap on loginLayout does nothing there.
        mainButton.setOnClickListener(this);

        loginLayout = (RelativeLayout) findViewById(R.id.no_login_layout);
        loginLayout.setOnClickListener(this);
    }

    // 向服务器请求order数据
    final Boolean loadOrders() {
        // Blocks on HTTP, so it must not run on the UI thread. Every UI change below goes through
        // resultHandler or runOnUiThread.
        try {
            Map params = new LinkedHashMap();
            // The page number is sent as a string with a fixed page size, so page 1 requests p=1,
            // ps=25.
            params.put("p", page + "");
            params.put("ps", "25");
            String strResult = HttpUtils.httpGet(this, "http://shop.example/api_user_order", params, false);
            // One first request plus up to two retries while the result stays empty makes at most
            // three requests.
            int retryCount = 2;
            while (retryCount > 0 && TextUtils.isEmpty(strResult)) {
                retryCount--;
                strResult = HttpUtils.httpGet(this, "http://shop.example/api_user_order", params, false);
            }
            params.clear();
            JSONObject jsonResult = null;
            // A null result skips parsing. An empty string after all retries makes the JSONObject
            // constructor throw JSONException, which is caught below and then reaches
            // finishLoading.
            if (strResult != null) {
                Log.v("tag", "strResult" + strResult);
                jsonResult = new JSONObject(strResult);
            }
            if (jsonResult != null) {
                String ret = jsonResult.optString("ret");
                String msg = jsonResult.optString("msg");
                // optString returns "" for a missing ret, so a reply without ret falls to the last
                // branch.
                if ("0".equals(ret)) {      // 正常
                    JSONObject data = jsonResult.optJSONObject("data");
                    JSONArray orderArray = data.optJSONArray("list");

                    // This local list shadows the orders field. Only the handler receives it, and
                    // the field is not touched here.
                    List<OrderEntity> orders = new ArrayList();

                    // A missing list still sends an empty list to the handler, not a failure.
                    if (orderArray != null) {
                        for (int i = 0; i < orderArray.length(); i++) {
                            OrderEntity order = new OrderEntity();
                            JSONObject item = orderArray.getJSONObject(i);

                            // optString gives "" for missing keys, so these fields are never null.
                            order.orderSn = item.optString("order_sn");
                            order.amount = item.optString("amount");
                            order.isPay = item.optString("is_pay");
                            order.payId = item.optString("payid");
                            order.state = item.optString("state");
                            order.dateline = item.optString("dateline");
                            order.stateName = item.optString("stateName");

                            JSONArray goods = item.optJSONArray("goods");
                            if (goods != null) {
                                for (int j = 0; j < goods.length(); j++) {
                                    GoodsItem good = new GoodsItem();
                                    JSONObject goodItem = goods.getJSONObject(j);
                                    good.goodsId = goodItem.optString("gid");
                                    good.thumb = goodItem.optString("thumb");
                                    order.goods.add(good);
                                }
                            }
                            orders.add(order);
                        }
                    }

                    Message message = Message.obtain();
                    // 257 is the code that OrderHandler receives with the parsed list.
                    message.what = 257;
                    message.obj = orders;

                    resultHandler.sendMessage(message);

                    // The success path returns before finishLoading, so the progress view is
                    // hidden here only on failure paths.
                    return true;
                } else if ("2000".equals(ret)) {
                    // ret "2000" gets its own runnable, separate from other error codes, and the
                    // server's msg is passed to it.
                    runOnUiThread(new OrderRetryLoginRunnable(this, msg));
                } else {
                    runOnUiThread(new OrderRetryRunnable(this, msg));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }


        // Reached on a non-zero ret, a null response, or any exception raised while parsing.
        finishLoading();

        return false;
    }

    // 加载结束方法
    final void finishLoading() {

        runOnUiThread(new OrderHideProgressRunnable(this));
    }

    // 加载下一页前清除第一页标示
    final void loadNextPage() {
        firstPage = false;
    }

    // 刷新方法
    protected final void refresh() {
        // Resets to page 1 and empties the shared list, telling the adapter so stale rows
        // disappear while the new load runs.
        loadingLayout.setVisibility(View.VISIBLE);  
        page = 1;
        firstPage = false;
        orders.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();

        startLoading();

        // Called right after the thread starts, not after the data arrives.
        orderList.onRefreshComplete();              // 告诉Top界面已刷新Order界面完成
    }

    // 开始加载
    public final void startLoading() {
        // Each call starts a new thread, and nothing here stops two loads from running at once.
        new OrderCheckThread(this).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("tag", "onResume()");
        
        // A null or empty cookie counts as signed out. A signed-in user gets page 1 reloaded on
        // every resume.
        if (CommonUtils.loadCookies(this) == null || "".equals(CommonUtils.loadCookies(this))) {        // 未登录
            orderList.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        } else {                                                                                                //  登录
            orderList.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.VISIBLE);             
            page = 1;
            firstPage = true;
            startLoading();
        }

    }

    // 开始支付
    public final void startPayment(String orderSn, Address address) {
        loadingLayout.setVisibility(View.VISIBLE);
        // Stored on the activity before the thread starts, so the success receiver can read them
        // later.
        this.orderSn = orderSn;
        this.address = address;
        OrderLoadThread thread = new OrderLoadThread(this, orderSn);
        thread.start();
    }

    // 从服务器获取支付数据
    public final Boolean requestPrepay(String orderSn) {
        try {
            Map params = new LinkedHashMap();
            params.put("order_sn", orderSn);
            String strResult = HttpUtils.httpGet(this, "https://shop.example/api_pay/doPay",
                    params, false);

            // Same retry rule as loadOrders: at most three requests while the response is empty.
            int i = 2;
            while (i > 0 && TextUtils.isEmpty(strResult)) {
                i--;
                strResult = HttpUtils.httpGet(this, "https://shop.example/api_pay/doPay", params,
                        false);
            }

            params.clear();

            JSONObject jsonObject = null;
            if (strResult != null) {
                Log.v("tag", "strResult" + strResult);
                jsonObject = new JSONObject(strResult);
            }
            if (jsonObject != null) {
                String ret = jsonObject.optString("ret");
                String msg = jsonObject.optString("msg");
                if ("0".equals(ret)) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // On success the result is kept in fields rather than returned, and true is
                    // returned without calling finishLoading.
                    payId = data.optString("payid");
                    payData = data.optString("paydata");

                    return true;
                } else if ("2000".equals(ret)) {
                    runOnUiThread(new OrderLoginRunnable(this, msg));
                } else {
                    runOnUiThread(new OrderActionRunnable(this, msg));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finishLoading();

        return false;
    }

    // 用服务器返回的支付数据调起微信支付
    static void sendPayReq(OrderActivity activity) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        String payData = activity.payData;
        try {
            JSONObject json = new JSONObject(payData);
            req.nonceStr = json.optString("noncestr");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            req.packageValue = json.optString("packageValue");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reset before every request is sent, so a flag left over from an earlier payment is not
        // reused.
        App.payFinished = false;
        activity.wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate and runs once per activity lifetime.
        unregisterReceiver(paymentReceiver);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the bound button, so only that exact view is matched.
        if(v == mainButton) {       // 跳转至MainTab的Home界面
            MainTab.selectFirstTab();
        }
    }

    // 支付成功的广播监听
    public class PaymentSuccess extends BroadcastReceiver {

        final OrderActivity activity;
        public PaymentSuccess(OrderActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again here even though the filter already limits it. Any other
            // action is ignored.
            if (intent.getAction().equals("payment_success_action")) {  // 成功支付完成
                Intent successIntent = new Intent(activity, OrderPaymentSuccessActivity.class);
                successIntent.putExtra("order_sn", activity.orderSn);
                successIntent.putExtra("address", activity.address);
                activity.startActivity(successIntent);
            }

        }
    }
}

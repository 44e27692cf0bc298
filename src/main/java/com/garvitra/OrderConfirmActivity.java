/*
 * Lets the user confirm a cart, choose delivery or self-pickup, a time and a payment method, and
 * then submit the order. Each onResume clears the lists and starts a ConfirmOrderThread with
 * goodsParam. confirmOrder fills goodsList, payOptions, address, shippingTypes, the pickup arrays
 * and takeTimes from the server reply, and passes screen updates to runnables through
 * runOnUiThread, so the network methods are written to run off the main thread. The submit button
 * checks the address and time, then starts a SubmitOrderThread, and submitOrder stores orderSn.
 * payOrder stores payData, which sendWeChatPayRequest reads, and the PaymentSuccess receiver
 * registered in onCreate closes the screen.
 */
package com.garvitra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitra.entity.Address;
import com.garvitra.entity.GoodsItem;
import com.garvitra.entity.PayOption;
import com.garvitra.utils.HttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity
{
  Address address;
  String[] selfPickupNames;
  public List goodsList;
  /**
   * Stays "0" unless the confirm reply says otherwise; only "1" makes confirmOrder read shipping
   * types and pickup points.
   */
  String shippingStatus = "0";
  /**
   * "1" means delivery and "2" means self-pickup; the tab buttons set it, it picks dialog titles
   * and toast text, and it is sent as gettype.
   */
  private String deliveryMode = "1";
  /**
   * Empty until a pickup point is chosen; submitOrder sends it as getid only when it is non-empty.
   */
  String selectedPickupId = "";
  /**
   * Parallel to selfPickupNames: the same index gives a point's name and its id.
   */
  String[] selfPickupIds;
  String selfMsg;
  /**
   * Null when the server sent no take_time array; submit asks for a time only when this array is
   * non-empty.
   */
  String[] takeTimes;
  /**
   * Null until a time is chosen; indexOf(null) gives -1, so the dialog opens with nothing checked.
   */
  String takeTimeSelected;
  private ImageView backButton;
  View sectionViewA;
  View sectionViewB;
  LinearLayout touchLayout;
  LinearLayout goodsLayout;
  LinearLayout itemContainer;
  LinearLayout payLayout;
  private Button deliveryTabButton;
  private Button pickupTabButton;
  RelativeLayout addressLayout;
  RelativeLayout pickupInfoLayout;
  TextView selfPickupView;
  TextView couponView;
  TextView nameView;
  TextView phoneView;
  TextView addressView;
  TextView shippingView;
  TextView takeTimeView;
  TextView totalPriceView;
  private TextView deliveryTimeLabel;
  private EditText remarkInput;
  /**
   * Sent as payid; it starts at "1" when the user picks nothing.
   */
  String selectedPayId = "1";
  RadioButton radioOption1;
  RadioButton radioOption3;
  RadioButton radioOption2;
  List payOptions;
  private Map shippingTypes;
  Button addAddressButton;
  private Button submitButton;
  /**
   * Comes from the "goods" extra in onCreate and stays null when that extra is absent.
   */
  private String goodsParam;
  String orderNum;
  String totalCount;
  String totalMoney;
  String deliveryRange;
  /**
   * Set by submitOrder and read by PaymentSuccess when it opens the success screen.
   */
  String orderSn;
  String payRecordId;
  /**
   * Raw JSON string from the doPay reply, parsed later by sendWeChatPayRequest.
   */
  String payData;
  String defaultPayName = "余额支付";
  IWXAPI wxApi;
  private PaymentSuccess paymentSuccessReceiver;
  private ProgressDialog progressDialog = null;
  Handler uiHandler = new OrderConfirmHandler(this);
  Handler refreshHandler = new AliPayResultHandler(this);

  // Builds a WeChat Pay request from the pay data returned by the server and sends it
  static void sendWeChatPayRequest(OrderConfirmActivity activity)
  {
    PayReq req = new PayReq();
    req.appId = "YOUR_WECHAT_APP_ID";
    // payData is filled by payOrder, so this is meant to run only after payOrder has returned
    // true.
    String payDataJson = activity.payData;
    try {
      // optString gives "" for missing keys, so a reply without some fields still sends a request.
      // If the string is not a JSON object, the exception is logged and the request goes out with
      // only appId set.
      JSONObject payObject = new JSONObject(payDataJson);
      req.nonceStr = payObject.optString("noncestr");
      req.partnerId = payObject.optString("partnerid");
      req.prepayId = payObject.optString("prepayid");
      req.timeStamp = payObject.optString("timestamp");
      req.sign = payObject.optString("sign");
      req.packageValue = payObject.optString("packageValue");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The flag is cleared before every send, so any code that reads it sees false until something
    // sets it again.
    App.payFinished = false;
    activity.wxApi.sendReq(req);
  }

  /**
   * Posts the order and returns true only when ret is "0", storing order_sn in orderSn. On any
   * other reply, or on an exception, it schedules hideLoadingDelayed and returns false.
   */
  final Boolean submitOrder(String goods, String payId, String addressId, String remark, String getType, String getId, String takeTime)
  {
    try
    {
      Log.v("tag", "goods" + goods + "payid" + payId + "addrid" + addressId + "remark" + remark + "gettype" + getType + "getid" + getId + "take_time" + takeTime + "TextUtils.isEmpty(" + TextUtils.isEmpty("take_time"));
      // LinkedHashMap keeps insertion order, so the parameters go out as goods, payid, addrid and
      // then the optional fields.
      Map params = new LinkedHashMap();
      params.put("goods", goods);
      params.put("payid", payId);
      params.put("addrid", addressId);

      // Null or empty optional values are left out. In delivery mode, for example,
      // selectedPickupId is "", so no getid is sent.
      if (!TextUtils.isEmpty(remark)) {
        params.put("remark", remark);
      }
      if (!TextUtils.isEmpty(getType)) {
        params.put("gettype", getType);
      }
      if (!TextUtils.isEmpty(getId)) {
        params.put("getid", getId);
      }
      if (!TextUtils.isEmpty(takeTime)) {
        params.put("take_time", takeTime);
      }
      String strResult = HttpUtils.httpPost(this, "https://api.foodorder.example/api_user_order/add", params);
      // Allows at most three attempts in all. If the first reply is empty, the loop retries with
      // i=2 and i=1, then stops at i=0, and it stops sooner if any reply is non-empty.
      for (int i = 2; (i > 0) && (TextUtils.isEmpty(strResult)); i--) {
        strResult = HttpUtils.httpPost(this, "https://api.foodorder.example/api_user_order/add", params);
      }
      params.clear();

      JSONObject jsonObject = null;
      // A null reply skips parsing. An empty string from the last attempt reaches new JSONObject,
      // which throws JSONException, and the catch below handles it.
      if (strResult != null) {
        Log.v("tag", "strResult" + strResult);
        jsonObject = new JSONObject(strResult);
      }
      if (jsonObject != null) {
        String result = jsonObject.optString("ret");
        String errorMsg = jsonObject.optString("msg");
        if ("0".equals(result)) {
          JSONObject data = jsonObject.optJSONObject("data");
          this.orderSn = data.optString("order_sn");
          data.optString("payid");
          return Boolean.valueOf(true);
        }
        // A non-zero ret passes the server's msg to a ShowInfoRunnable on the UI thread and then
        // falls through to the failure path.
        runOnUiThread(new ShowInfoRunnable(this, errorMsg));
      }
    }
    catch (JSONException e)
    {
            e.printStackTrace();
    } catch (Exception e) {
            e.printStackTrace();
    }
    // Reached only on failure; the success path returns earlier and does not call
    // hideLoadingDelayed.
    hideLoadingDelayed();
    return Boolean.valueOf(false);
  }

  /**
   * Sends the goods string to the confirm endpoint and loads the screen's data from the reply. It
   * returns true when ret is "0". It returns false after posting a message runnable for a server
   * error, or after an exception.
   */
  final Boolean confirmOrder(String goods)
  {
    try
    {
      Map loginParams = new LinkedHashMap();
      loginParams.put("goods", goods);
      String strResult = HttpUtils.httpGet(this, "https://api.foodorder.example/api_user_order/confirm", loginParams, false);
      for (int i = 2; (i > 0) && (TextUtils.isEmpty(strResult)); i--) {
        strResult = HttpUtils.httpGet(this, "https://api.foodorder.example/api_user_order/confirm", loginParams, false);
      }
      loginParams.clear();

      JSONObject jsonObject = null;
      if (strResult != null) {
        Log.v("tag", "strResult" + strResult);
        jsonObject = new JSONObject(strResult);
      }
      if (jsonObject != null) {
        String result = jsonObject.optString("ret");
        String errorMsg = jsonObject.optString("msg");
        if ("0".equals(result)) {
          JSONObject data = jsonObject.optJSONObject("data");
          // Count, total, money and range are kept as the server's strings, without any parsing.
          this.orderNum = data.optString("num");
          this.totalCount = data.optString("total");
          this.totalMoney = data.optString("money");
          this.deliveryRange = data.optString("range");
          JSONArray goodsArray = data.optJSONArray("goods");
          if (goodsArray != null) {
            for (int i = 0; i < goodsArray.length(); i++) {
              GoodsItem goodsItem = new GoodsItem();
              JSONObject goods_obj = goodsArray.getJSONObject(i);
              goodsItem.goodsId = goods_obj.optString("gid");
              goodsItem.price = goods_obj.optString("price");
              goodsItem.goodsName = goods_obj.optString("goods_name");
              // Integer.parseInt throws NumberFormatException on a non-numeric num. The generic
              // catch handles it, so goodsList stays partly filled and the method returns false.
              goodsItem.count = Integer.parseInt(goods_obj.optString("num"));
              // Items are appended, so onResume must clear the list first, or every resume would
              // add the goods again.
              this.goodsList.add(goodsItem);
            }
          }
          JSONArray payArray = data.optJSONArray("pay");
          if (payArray != null) {
            for (int i = 0; i < payArray.length(); i++) {
              PayOption payOption = new PayOption();
              JSONObject payObject = payArray.getJSONObject(i);
              payOption.id = payObject.optString("payid");
              payOption.name = payObject.optString("name");
              payOption.defaultFlag = payObject.optString("select");
              this.payOptions.add(payOption);
            }
          }
          JSONObject addressObject = data.optJSONObject("address");
          // Address fields change only when the reply carries an address; otherwise the earlier
          // values stay, and an empty id blocks submit.
          if (addressObject != null) {
            this.address.id = addressObject.optString("id");
            this.address.realname = addressObject.optString("realname");
            this.address.mobile = addressObject.optString("mobile");
            this.address.sex = addressObject.optString("sex");
            this.address.address = addressObject.optString("address");
          }
          JSONObject shippingObject = data.optJSONObject("shipping");
          this.shippingStatus = shippingObject.optString("status");
          // Any status other than "1" leaves shippingTypes empty, and the pickup arrays keep their
          // earlier values or stay null.
          if ("1".equals(this.shippingStatus)) {
            JSONArray typeArray = shippingObject.optJSONArray("type");
            if (typeArray != null) {
              for (int i = 0; i < typeArray.length(); i++) {
                JSONObject typeObject = typeArray.getJSONObject(i);
                this.shippingTypes.put(typeObject.optString("id"), typeObject.optString("name"));
              }
            }
            JSONArray selfArray = shippingObject.optJSONArray("self_list");
            if (selfArray != null) {
              // Both arrays are made anew at the same length, which keeps names and ids
              // index-aligned.
              this.selfPickupNames = new String[selfArray.length()];
              this.selfPickupIds = new String[selfArray.length()];
              for (int i = 0; i < selfArray.length(); i++) {
                JSONObject typeObject = selfArray.getJSONObject(i);
                String name = typeObject.optString("name");
                this.selfPickupNames[i] = name;
                this.selfPickupIds[i] = typeObject.optString("id");

                // DefaultSelectRunnable is posted once, when index 0 is filled.
                if (i == 0)
                  try {
                    runOnUiThread(new DefaultSelectRunnable(this));
                  } catch (Exception e) { e.printStackTrace(); }
              }
            }
             this.selfMsg = shippingObject.optString("self_msg");
          }
          JSONArray takeTimeArray = data.optJSONArray("take_time");
          if (takeTimeArray != null) {
            // The array is sized to the reply. An empty array posts HideTakeTimeTask, while a
            // missing array posts ClearTakeTimeTask and leaves takeTimes at its earlier value.
            this.takeTimes = new String[takeTimeArray.length()];
            if (takeTimeArray.length() > 0)
              runOnUiThread(new ShowTakeTimeTask(this));
            else {
              runOnUiThread(new HideTakeTimeTask(this));
            }
            for (int i = 0; i < takeTimeArray.length(); i++) {
              String time = takeTimeArray.optString(i);
              this.takeTimes[i] = time;
            }
          } else {
            runOnUiThread(new ClearTakeTimeTask(this));
          }
          return Boolean.valueOf(true);
        }

        // Code "2000" gets the login variant of the message runnable; every other error code gets
        // the plain one.
        if ("2000".equals(result))
          runOnUiThread(new ShowMessageLoginRunnable(this, errorMsg));
        else {
          runOnUiThread(new ShowMessageRunnable(this, errorMsg));
        }
      }
    }
    catch (JSONException e)
    {
            e.printStackTrace();
    } catch (Exception e) {
            e.printStackTrace();
    }
    hideLoadingDelayed();
    return Boolean.valueOf(false);
  }

  /**
   * Hands the hide work to the UI thread, so the network methods can call it from their worker
   * threads.
   */
  final void hideLoadingDelayed() {
    runOnUiThread(new DelayedHideRunnable(this));
  }

  /**
   * Asks the doPay endpoint to pay orderSn, using the same three-attempt retry as the other calls.
   * On ret "0" it stores payRecordId and payData for sendWeChatPayRequest.
   */
  final Boolean payOrder(String orderSn)
  {
    try
    {
      Map loginParams = new LinkedHashMap();
      loginParams.put("order_sn", orderSn);
      String strResult = HttpUtils.httpGet(this, "https://api.foodorder.example/api_pay/doPay", loginParams, false);
      for (int i = 2; (i > 0) && (TextUtils.isEmpty(strResult)); i--) {
        strResult = HttpUtils.httpGet(this, "https://api.foodorder.example/api_pay/doPay", loginParams, false);
      }
      loginParams.clear();

      JSONObject jsonObject = null;
      if (strResult != null) {
        Log.v("tag", "strResult" + strResult);
        jsonObject = new JSONObject(strResult);
      }
      if (jsonObject != null) {
        String result = jsonObject.optString("ret");
        String errorMsg = jsonObject.optString("msg");
        if ("0".equals(result)) {
          JSONObject data = jsonObject.optJSONObject("data");
          this.payRecordId = data.optString("payid");
          this.payData = data.optString("paydata");
          return Boolean.valueOf(true);
        }if ("2000".equals(result)) {
          runOnUiThread(new ShowErrorLoginRunnable(this, errorMsg));
        } else {
          runOnUiThread(new ShowErrorRunnable(this, errorMsg));
        }
      }
    }
    catch (JSONException e)
    {
            e.printStackTrace();
    } catch (Exception e) {
            e.printStackTrace();
    }
    hideLoadingDelayed();
    return Boolean.valueOf(false);
  }

  /**
   * Creates and registers wxApi first, because sendWeChatPayRequest uses it. It also makes the
   * collections that confirmOrder fills, and onResume null-checks these in case it runs before
   * they exist.
   */
  @Override
  protected final void initViews()
  {
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    this.wxApi.registerApp("YOUR_WECHAT_APP_ID");

    this.address = new Address();
    this.goodsList = new ArrayList();
    this.payOptions = new ArrayList();
    this.shippingTypes = new HashMap();
    this.touchLayout = (LinearLayout)findViewById(R.id.touch_layout);
    this.touchLayout.setVisibility(View.VISIBLE);
    // The touch layout is made visible and gets its own listener, separate from the click handling
    // in onClick.
    this.touchLayout.setOnTouchListener(new OrderConfirmTouchListener(this));
    this.backButton = ((ImageView)findViewById(R.id.back));
    this.backButton.setOnClickListener(this);
    this.goodsLayout = ((LinearLayout)findViewById(R.id.goods_layout));

    this.payLayout = ((LinearLayout)findViewById(R.id.pay_layout));
    this.payLayout.setOnClickListener(this);
    this.itemContainer = ((LinearLayout)findViewById(R.id.item_container));
    this.pickupInfoLayout = ((RelativeLayout)findViewById(R.id.pickup_info_layout));

    this.addressLayout = ((RelativeLayout)findViewById(R.id.address_layout));
    this.addressLayout.setOnClickListener(this);
    this.deliveryTabButton = ((Button)findViewById(R.id.delivery_tab));
    this.deliveryTabButton.setOnClickListener(this);
    this.pickupTabButton = ((Button)findViewById(R.id.pickup_tab));
    this.pickupTabButton.setOnClickListener(this);
    this.addAddressButton = ((Button)findViewById(R.id.add_address_button));
    this.addAddressButton.setOnClickListener(this);
    this.submitButton = ((Button)findViewById(R.id.submit_button));
    this.submitButton.setOnClickListener(this);
    this.selfPickupView = ((TextView)findViewById(R.id.self_pickup_text));
    this.selfPickupView.setOnClickListener(this);
    this.couponView = ((TextView)findViewById(R.id.coupon_text));
    this.couponView.setOnClickListener(this);
    this.nameView = ((TextView)findViewById(R.id.name));
    this.nameView.setOnClickListener(this);
    this.phoneView = ((TextView)findViewById(R.id.phone));
    this.phoneView.setOnClickListener(this);
    this.addressView = ((TextView)findViewById(R.id.address_text));
    this.addressView.setOnClickListener(this);
    this.takeTimeView = ((TextView)findViewById(R.id.take_time_text));
    this.takeTimeView.setOnClickListener(this);
    this.totalPriceView = ((TextView)findViewById(R.id.total_price_text));
    this.totalPriceView.setOnClickListener(this);
    this.shippingView = ((TextView)findViewById(R.id.shipping_text));
    this.shippingView.setOnClickListener(this);
    this.deliveryTimeLabel = ((TextView)findViewById(R.id.delivery_time_label));
    this.deliveryTimeLabel.setOnClickListener(this);
    this.remarkInput = ((EditText)findViewById(R.id.remark_input));

    this.radioOption3 = ((RadioButton)findViewById(R.id.radio_option3));
    this.radioOption3.setOnClickListener(this);
    this.radioOption2 = ((RadioButton)findViewById(R.id.radio_option2));
    this.radioOption2.setOnClickListener(this);
    this.radioOption1 = ((RadioButton)findViewById(R.id.radio_option1));
    this.radioOption1.setOnClickListener(this);
    ((RadioGroup)findViewById(R.id.pay_radio_group)).setOnCheckedChangeListener(new PaymentCheckedListener(this));
    this.sectionViewA = findViewById(R.id.section_a);
    this.sectionViewB = findViewById(R.id.section_b);
  }

  /**
   * Returns at once; the payment check runs on its own OrderPaymentCheckThread.
   */
  public final void loadOrder(String orderSn)
  {
    Thread thread = new OrderPaymentCheckThread(this, orderSn);
    thread.start();
  }

  /**
   * Matches the clicked view by identity against the stored fields, so each branch needs its field
   * to have been set in initViews.
   */
  @Override
  public void onClick(View v)
  {
    if (v == this.backButton)
      finish();
    else if (v == this.takeTimeView) {
      String title = "2".equals(this.deliveryMode) ? "自取时间" : "送餐时间";
      // The checked item is the index of the current selection. With times {"11:30","12:00"} and
      // "12:00" chosen, the index is 1; with no choice yet, it is -1.
      AlertDialog builder = new AlertDialog.Builder(this).setTitle(title).setSingleChoiceItems(this.takeTimes, Arrays.asList(this.takeTimes).indexOf(this.takeTimeSelected), new TimeSelectListener(this)).show();
    }
    else if (v == this.deliveryTabButton) {
      this.deliveryMode = "1";
      this.deliveryTimeLabel.setText("送餐时间");
      this.pickupInfoLayout.setVisibility(View.GONE);
      // An empty sex field is treated as no saved address, which shows the add button. Submit, by
      // contrast, checks address.id.
      if (TextUtils.isEmpty(this.address.sex)) {
        this.addressLayout.setVisibility(View.GONE);
        this.addAddressButton.setVisibility(View.VISIBLE);
      } else {
        this.addressLayout.setVisibility(View.VISIBLE);
        this.addAddressButton.setVisibility(View.GONE);

        // Sex "1" gives the first suffix; any other non-empty value gives the second.
        String gender = "1".equals(this.address.sex) ? " 先生" : " 女士";
        this.nameView.setText("姓名: " + this.address.realname + gender);
        this.phoneView.setText(this.address.mobile);
        this.addressView.setText(this.address.address);
      }

      this.deliveryTabButton.setTextColor(getResources().getColor(R.color.white));
      this.deliveryTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_left_on));
      this.pickupTabButton.setTextColor(getResources().getColor(R.color.theme));
      this.pickupTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_right_off));
    }
    else if (v == this.pickupTabButton) {
      // Pickup mode hides both the address card and the add button, whatever address is loaded.
      this.deliveryMode = "2";
      this.deliveryTimeLabel.setText("自取时间");
      this.pickupInfoLayout.setVisibility(View.VISIBLE);
      this.addressLayout.setVisibility(View.GONE);
      this.addAddressButton.setVisibility(View.GONE);
      this.pickupTabButton.setTextColor(getResources().getColor(R.color.white));
      this.pickupTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_right_on));
      this.deliveryTabButton.setTextColor(getResources().getColor(R.color.theme));
      this.deliveryTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_left_off));
    }
    else if (v == this.addAddressButton) {
      // The "from" extra tells MyAddressActivity who opened it. On return, onResume reloads and
      // picks up the new address.
      Intent intent = new Intent(this, MyAddressActivity.class);
      intent.putExtra("from", "OrderConfirmActivity");
      startActivity(intent);
    }
    else if (v == this.addressLayout) {
      Intent intent = new Intent(this, MyAddressActivity.class);
      intent.putExtra("from", "OrderConfirmActivity");
      startActivity(intent);
    }
    else if (v == this.submitButton) {
      // address.id is required in both modes. A time is required only if the server offered times.
      if (TextUtils.isEmpty(this.address.id))
        Toast.makeText(this, "您还未添加地址", Toast.LENGTH_SHORT).show();
      else if ((this.takeTimes != null) && (this.takeTimes.length > 0) && (TextUtils.isEmpty(this.takeTimeSelected)))
      {
        String message = "2".equals(this.deliveryMode) ? "请选择自取时间" : "请选择送餐时间";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      } else {
        String goods = this.goodsParam;
        String payId = this.selectedPayId;
        String addressId = this.address.id;
        // The remark is trimmed, so a whitespace-only remark becomes empty and submitOrder leaves
        // it out.
        String remark = this.remarkInput.getText().toString().trim();
        String getType = this.deliveryMode;
        String getId = this.selectedPickupId;
        String takeTime = this.takeTimeSelected;
        // Submission blocks on the network, so it runs on its own thread with values copied from
        // the fields at click time.
        Thread thread = new SubmitOrderThread(this, goods, payId, addressId, remark, getType, getId, takeTime);
        thread.start();
      }
    }
    else if (v == this.selfPickupView) {
      // When the pickup ids have not been loaded, the dialog opens with nothing checked (-1).
      AlertDialog builder = new AlertDialog.Builder(this).setTitle("取餐地址").setSingleChoiceItems(this.selfPickupNames, this.selfPickupIds == null ? -1 : Arrays.asList(this.selfPickupIds).indexOf(this.selectedPickupId), new SelfPickupChoiceListener(this)).show();
    }
    else if (v == this.radioOption1) {
      // Each radio branch colors the clicked option with the theme color and the other two grey.
      this.radioOption1.setTextColor(getResources().getColor(R.color.theme));
      this.radioOption3.setTextColor(getResources().getColor(R.color.grey));
      this.radioOption2.setTextColor(getResources().getColor(R.color.grey));
    } else if (v == this.radioOption3) {
      this.radioOption1.setTextColor(getResources().getColor(R.color.grey));
      this.radioOption3.setTextColor(getResources().getColor(R.color.theme));
      this.radioOption2.setTextColor(getResources().getColor(R.color.grey));
    } else if (v == this.radioOption2) {
      this.radioOption1.setTextColor(getResources().getColor(R.color.grey));
      this.radioOption3.setTextColor(getResources().getColor(R.color.grey));
      this.radioOption2.setTextColor(getResources().getColor(R.color.theme));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // requestWindowFeature has to come before setContentView, and initViews has to come after it
    // so that findViewById finds the views.
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_order_confirm);
    initViews();
    // The receiver stays registered until onDestroy, so a payment-success broadcast reaches this
    // screen even while it is in the background.
    IntentFilter intentFilter = new IntentFilter("payment_success_action");
    this.paymentSuccessReceiver = new PaymentSuccess(this);
    registerReceiver(this.paymentSuccessReceiver, intentFilter);
    if (getIntent().hasExtra("goods")) {
      // goodsParam is set here, before the first onResume, which uses it.
      this.goodsParam = getIntent().getStringExtra("goods");
    }
  }

  @Override
  protected void onDestroy()
  {
    // The refresh broadcast is sent before the receiver from onCreate is unregistered; each
    // registration is matched by one unregister.
    super.onDestroy();
    sendBroadcast(new Intent("refresh_unread_local"));
    unregisterReceiver(this.paymentSuccessReceiver);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    // Runs on every resume, including the return from the address screen, so the whole confirm
    // data set is reloaded each time.
    super.onResume();
    Log.v("tag", "goods" + this.goodsParam);
    // Clearing first keeps the reload from adding to the previous goods, pay options, shipping
    // types and item views.
    if (this.goodsList != null) {
      this.goodsList.clear();
    }
    if (this.payOptions != null) {
      this.payOptions.clear();
    }
    if (this.shippingTypes != null) {
      this.shippingTypes.clear();
    }
    if (this.itemContainer != null) {
      this.itemContainer.removeAllViews();
    }
    String goodsStr = this.goodsParam;
    Thread confirmThread = new ConfirmOrderThread(this, goodsStr);
    confirmThread.start();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }
}

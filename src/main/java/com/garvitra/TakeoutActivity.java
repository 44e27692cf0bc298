/*
 * Shows a two-tab takeout menu whose goods lists share one header holding a banner pager with
 * dots, the tab buttons and a notice bar. Worker threads call loadGoods, loadBanners and
 * loadPrices, each doing an HTTP GET with up to two retries and parsing a JSON reply whose "ret"
 * of "0" means success. Results reach the UI through uiHandler (message 257 carries a goods list)
 * or through runOnUiThread tasks. The cart lives in goodsCounts, the per-item counts and the total
 * fields; goToCheckout reads it and the payment-success broadcast clears it. initViews must run
 * before any loader, since it creates the lists and maps they fill.
 */
package com.garvitra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvitra.adapter.GoodsAdapter;
import com.garvitra.adapter.TakeoutGoodsAdapter;
import com.garvitra.adapter.ViewPagerAdapter;
import com.garvitra.entity.Category;
import com.garvitra.entity.GoodsItem;
import com.garvitra.entity.SectionInfo;
import com.garvitra.entity.BannerInfo;
import com.garvitra.update.UpdateChecker;
import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpUtils;
import com.garvitra.widget.BannerViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeoutActivity extends BaseActivity {

    //region properties
	private Context activityContext;
	public static Boolean refreshFlag = false;
	
	private View headerView;
	
	/**
	 * Full-screen overlay shown while a request is running; initViews gives it a touch listener so
	 * taps during loading don't reach the lists below.
	 */
	LinearLayout loadingLayout;
	/**
	 * One entry per banner, both built in buildBanners; dotViews holds each page's indicator dot,
	 * with the first set to the focused drawable.
	 */
	List dotViews, bannerViews;
	RelativeLayout bannerContainer;
	/**
	 * categoryId is the id of the selected tab's category; the value "1" sends paging, limits and
	 * refreshes to the first list, and any other value sends them to the second.
	 */
	String priceGoodsIds, categoryId;
	int bannerIndex;
	static boolean scrolling;

	/**
	 * Goods shown in each tab; goToCheckout takes the order from the count field of these items,
	 * not from goodsCounts.
	 */
	public List<GoodsItem> firstGoodsList, secondGoodsList;
    public RelativeLayout cartBar;
	public Button countButton, priceButton, checkoutButton;
	TextView noticeText;
    public RelativeLayout notifyLayout;

    private RefreshPrice refreshPriceReceiver;
    private PaymentSuccess paymentSuccessReceiver;

    /**
     * Created anew in every onStart and shut down in onStop, so at most one auto-switch schedule
     * runs while the activity is started.
     */
    private ScheduledExecutorService scheduler;
	BannerViewPager bannerPager;
    Boolean busy = false;
    
    /**
     * Keyed by goods id, with the chosen quantity as value. loadGoods copies it into each fetched
     * item so counts survive paging and tab switches, and loadPrices multiplies server prices by
     * it.
     */
    public Map<String, Integer> goodsCounts; //选餐信息
    private ArrayList categories;
    private List banners;
    
    /**
     * Per-tab purchase limit and selling state, overwritten by loadGoods from the "limit" and
     * "sell" objects of each reply.
     */
    SectionInfo firstLimit, secondLimit;
    
    PullToRefreshListView firstListView;
    PullToRefreshListView secondListView;
    private LayoutInflater inflater;
    GoodsAdapter firstAdapter;
    TakeoutGoodsAdapter secondAdapter;
    
    private Button tabButton1, tabButton2;
    private View tabIndicator1, tabIndicator2;
	private LinearLayout dotsContainer; 
	
    /**
     * Page numbers sent as "p" by loadGoods; a tab click or a pull refresh resets the matching one
     * to 1.
     */
    int firstPage = 1, secondPage = 1;
    /**
     * Set true by a tab click and false by a pull refresh; both paths also reset the page to 1.
     */
    boolean firstResetFlag = true, secondResetFlag = true;
    /**
     * Period of the scheduled auto-switch task; its first run comes one second after onStart.
     */
    private int refreshIntervalSeconds = 5;

    /**
     * Cart totals shown on countButton and priceButton; PaymentSuccess zeroes all of them.
     */
    public int totalCount = 0, firstCartCount = 0, secondCartCount = 0;
    public float totalPrice = 0;
    
    UpdateChecker updateChecker;
	
	/**
	 * Last order string built by goToCheckout, in the form "gid|count,gid|count".
	 */
	String selectedGoods="";
	
	/**
	 * uiHandler receives message 257 from loadGoods, with the fetched goods list as obj.
	 */
	Handler uiHandler = new TakeoutHandler(this);
    Handler timerHandler = new TakeoutPagerHandler(this);
    //endregion
	
	final void hideLoadingDelayed() {
		// Posts the hide through runOnUiThread, so worker threads such as the one running
		// likeGoods can call it.
		runOnUiThread(new TakeoutHideLoadingTask(this));
	}
	
	/**
	 * Fetches one page of 25 goods for the given category id, using firstPage when the id is "1"
	 * and secondPage otherwise. On success it fills that tab's limit info, sends the list to
	 * uiHandler and returns true. A server error shows its msg and a null reply shows a network
	 * error; a parse or number failure is only logged. All three return false.
	 */
	final Boolean loadGoods(String cateId) {
		try {
	    	Map map = new LinkedHashMap();
			map.put("cid", cateId);
			if("1".equals(cateId))
				map.put("p", firstPage + "");
			else
				map.put("p",secondPage + "");
			map.put("ps", 25+"");
			String strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_goods", map, false);
			// Up to two retries while the reply is empty, so three requests at most.
			int i = 2;
			while (TextUtils.isEmpty(strResult) && i > 0) {
				strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_goods", map, false);
				--i;
			}
			map.clear();
			JSONObject jsonObject = null;
			// If every attempt returned an empty string, the JSONObject constructor throws and the
			// method returns false without any UI message.
			if (strResult != null) {
				jsonObject = new JSONObject(strResult);
			}
			if (jsonObject != null) {
				String rtnVal = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(rtnVal)) {
					JSONObject data = jsonObject.optJSONObject("data");
					// On success a missing "data" object throws NullPointerException, which the
					// generic catch turns into false.
					JSONArray array = data.optJSONArray("list");
					List goods = new ArrayList();
					if (array != null) {
						for (int j = 0; j < array.length(); j++) {
							GoodsItem item = new GoodsItem();
							JSONObject jsonGoods = array.getJSONObject(j);
							item.goodsId=jsonGoods.optString("gid");
							item.goodsName=jsonGoods.optString("goods_name");
							item.thumb=jsonGoods.optString("thumb");
							item.price=jsonGoods.optString("price");
							item.likeNum=jsonGoods.optString("likenum");
							item.sellNum=jsonGoods.optString("sell_num");
							item.typeId=jsonGoods.optString("typeid");
							item.isLike=jsonGoods.optString("islike");
							item.isSell=jsonGoods.optString("is_sell");
                            // Goods not yet in the cart have no map entry, so null becomes 0
                            // instead of failing on unboxing.
                            item.count = goodsCounts.get(item.goodsId) == null ? 0 : goodsCounts.get(item.goodsId);
							goods.add(item);
						}
					}
					JSONObject limit = data.optJSONObject("limit");
					if (limit != null) {
						if ("1".equals(cateId)) {
							// parseInt throws on a missing or non-numeric "num"; the generic catch
							// then returns false, and the goods already parsed are never sent.
							firstLimit.limitNum = Integer.parseInt(limit.optString("num"));
							firstLimit.limitMsg = limit.optString("msg");
						} else {
							secondLimit.limitNum = Integer.parseInt(limit.optString("num"));
							secondLimit.limitMsg = limit.optString("msg");
						}
					}
					JSONObject sell = data.optJSONObject("sell");
					if (sell != null) {
						if ("1".equals(cateId)) {
							firstLimit.isSell = sell.optString("is_sell");
							firstLimit.sellMsg = sell.optString("msg");
						} else {
							secondLimit.isSell = sell.optString("is_sell");
							secondLimit.sellMsg = sell.optString("msg");
						}
					}
					// Sent last, after the limit and sell fields are set, so the handler sees the
					// updated section info together with the list.
					Message message = Message.obtain();
					message.what = 257;
					message.obj = goods;
					uiHandler.sendMessage(message);
					return true;
				} else {
					runOnUiThread(new TakeoutGoodsMessageTask(this, msg));
				}
			} else {
				runOnUiThread(new TakeoutGoodsNetworkErrorTask(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
    
    /**
     * Appends every banner in the reply to banners and returns true, even when the array is
     * absent. It does not clear the list first and builds no views; buildBanners builds them later
     * from the filled list.
     */
    final Boolean loadBanners() {
		try {
	    	LinkedHashMap map = new LinkedHashMap();
			String strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_ad/banner", map, false);
			int i = 2;
			while (TextUtils.isEmpty(strResult) && i > 0) {
				strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_ad/banner", map, false);
				--i;
			}
			map.clear();
			JSONObject jsonObject = null;
			if (strResult != null) {
				jsonObject = new JSONObject(strResult);
			}
			if (jsonObject != null) {
				String rtnVal = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(rtnVal)) {
					JSONObject data = jsonObject.optJSONObject("data");
					JSONArray array = data.optJSONArray("banner");
					if (array != null) {
						for (int j = 0; j < array.length(); j++) {
							BannerInfo banner = new BannerInfo();
							JSONObject jsonBanner = array.getJSONObject(j);
							banner.adName=jsonBanner.optString("ad_name");
							banner.adType=jsonBanner.optString("ad_type");
							banner.adValue=jsonBanner.optString("ad_value");
							banner.picture=jsonBanner.optString("picture");
							banners.add(banner);
						}
					}
					return true;
				} else {
					runOnUiThread(new TakeoutBannerMessageTask(this, msg));
				}
			} else {
				runOnUiThread(new TakeoutBannerNetworkErrorTask(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Asks the server for current prices of the goods in gids and recomputes totalPrice as the sum
	 * of price times the goodsCounts quantity. For example, "12.5" with count 2 and "3" with count
	 * 1 give 28.0. A returned gid missing from goodsCounts fails on unboxing; the exception is
	 * caught and the method returns false with totalPrice only partly summed.
	 */
	final Boolean loadPrices(String gids) {
		try {
	    	Map map = new LinkedHashMap();
			map.put("goods",gids);
			String strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_goods/price", map, false);
			int i = 2;
			while (TextUtils.isEmpty(strResult) && i > 0) {
				strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_goods/price", map, false);
				--i;
			}
			map.clear();
			JSONObject jsonObject = null;
			if (strResult != null) {
				jsonObject = new JSONObject(strResult);
			}
			if (jsonObject != null) {
				String rtnVal = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(rtnVal)) {
					JSONObject data = jsonObject.optJSONObject("data");
					JSONArray array = data.optJSONArray("goods");
                    // Reset before summing so the total reflects only this reply; with no entries
                    // it stays 0 and no price task is posted.
                    totalPrice=0;
					if (array != null) {
						for (int j = 0; j < array.length(); j++) {
							JSONObject jsonGoods = array.getJSONObject(j);							
							String gid=jsonGoods.optString("gid");
							float price=Float.parseFloat(jsonGoods.optString("price"));
							totalPrice+=price*goodsCounts.get(gid);
							// Posted once per returned entry, so the label can show intermediate
							// sums before the loop ends.
							runOnUiThread(new TakeoutPriceTask(this));
						}
					}
					return true;
				} else {
					runOnUiThread(new TakeoutPriceMessageTask(this, msg));
				}
			} else {
				runOnUiThread(new TakeoutPriceNetworkErrorTask(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Sends a like or unlike state for one goods id and returns the new like count from the reply,
	 * or "" on any failure. A "ret" of "2000" sends the user to log in, and other errors show the
	 * server msg. The loading overlay is hidden on both the success and the failure paths.
	 */
	public final String likeGoods(String gid, String state) {
		// like a goods
		try {
			loadingLayout.setVisibility(View.VISIBLE);
			Log.v("tag", "gid"+gid+"state"+state);
	    	LinkedHashMap map = new LinkedHashMap();
			map.put("gid", gid);
			map.put("state", state);
			String strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_goods/like", map, false);
			int i = 2;
			while (TextUtils.isEmpty(strResult) && i > 0) {
				strResult = HttpUtils.httpGet(this, "http://t.shop.example/api_goods/like", map, false);
				--i;
			}
			map.clear();
			JSONObject jsonObject = null;
			if (strResult != null) {
				Log.v("tag", "strResult"+strResult);
				jsonObject = new JSONObject(strResult);
			}
			if (jsonObject != null) {
				String rtnVal = jsonObject.optString("ret");
				String msg = jsonObject.optString("msg");
				if ("0".equals(rtnVal)) {
					JSONObject data = jsonObject.optJSONObject("data");
					String likenum = data.optString("likenum");
					hideLoadingDelayed();
					return likenum;
				} else if("2000".equals(rtnVal)){
					runOnUiThread(new TakeoutLoginRedirectTask(this, msg));
				}else{
					runOnUiThread(new TakeoutLikeMessageTask(this, msg));
				}
			} else {
				runOnUiThread(new TakeoutLikeNetworkErrorTask(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hideLoadingDelayed();
		return "";
	}
	
	/**
	 * Treats saved cookies as the login test and opens the login screen without them. It collects
	 * every item with a positive count from both tabs as "gid|count," and drops the trailing
	 * comma, so goods a×2 and b×1 give "a|2,b|1". It then opens order confirmation with that
	 * string under "goods"; an empty cart shows a toast instead.
	 */
	private void goToCheckout(){
		if(CommonUtils.loadCookies(this) != null && !"".equals(CommonUtils.loadCookies(this))){
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<firstGoodsList.size();i++){
				GoodsItem item = firstGoodsList.get(i);
				if(item.count>0)
					sb.append(item.goodsId).append("|").append(item.count).append(",");
			}
			for(int i=0;i<secondGoodsList.size();i++){
				GoodsItem item = secondGoodsList.get(i);
				if(item.count>0)
					sb.append(item.goodsId).append("|").append(item.count).append(",");
			}
			if(sb.length()>0){
				if(sb.length()-1>0)
					selectedGoods = sb.substring(0,sb.length()-1).toString();
				Intent intent = new Intent(TakeoutActivity.this, OrderConfirmActivity.class);
				intent.putExtra("goods", selectedGoods);
				startActivity(intent);
				if(null != firstAdapter)
				    firstAdapter.notifyDataSetChanged();
				if(null != secondAdapter)
					secondAdapter.notifyDataSetChanged();
			}else
				showToast("您还未订餐");
		}else
			startActivity(new Intent(TakeoutActivity.this, LoginActivity.class));
	}
	
	/**
	 * Creates the cart map and lists before anything reads them, wires the cart buttons and both
	 * lists, and builds the shared header. Tab labels and ids come from the "jaCategory"
	 * preference, which defaults to an empty array. Entry 0 sets categoryId and tab 1, and each
	 * later entry overwrites tab 2's label. All entries are kept in categories, but onClick reads
	 * only indexes 0 and 1.
	 */
	@Override
	protected final void initViews() {
        goodsCounts = new HashMap<String, Integer>();

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setOnTouchListener(new TakeoutTouchBlocker(this));
		
        categories = new ArrayList();
        firstGoodsList = new ArrayList();
        firstLimit = new SectionInfo();
        secondGoodsList = new ArrayList();
        secondLimit = new SectionInfo();
        banners = new ArrayList();
        
        countButton = (Button) findViewById(R.id.title_count);
        countButton.setOnClickListener(this);
		priceButton = (Button) findViewById(R.id.title_price);
		priceButton.setOnClickListener(this);
		checkoutButton = (Button) findViewById(R.id.title_checkout);
		checkoutButton.setOnClickListener(this);
        cartBar = (RelativeLayout) findViewById(R.id.cart_bar);
        cartBar.setOnClickListener(this);

        firstListView = (PullToRefreshListView) findViewById(R.id.category_1);
        firstListView.setonRefreshListener(new TakeoutFirstListRefreshCallback(this));
        firstListView.setOnScrollListener(new TakeoutScrollListener(this));

        secondListView = (PullToRefreshListView) findViewById(R.id.category_2);
        secondListView.setonRefreshListener(new TakeoutSecondListRefreshCallback(this));
        secondListView.setOnScrollListener(new TakeoutScrollListener(this));

        inflater = LayoutInflater.from(this);
        // One header instance is added to both lists; only one list is visible at a time.
        headerView = inflater.inflate(R.layout.single_layout_header, null);
        firstListView.addHeaderView(headerView);//添加header到listview
        secondListView.addHeaderView(headerView);
        
        dotsContainer  = (LinearLayout)headerView.findViewById(R.id.dots_container);
        noticeText = (TextView) headerView.findViewById(R.id.notice_text);
		noticeText.setOnClickListener(this);
        notifyLayout = (RelativeLayout) headerView.findViewById(R.id.notice_layout);
        notifyLayout.setOnClickListener(this);
		tabButton1 = (Button) headerView.findViewById(R.id.tab1);
		tabButton1.setOnClickListener(this);
		tabButton2 = (Button) headerView.findViewById(R.id.tab2);
		tabButton2.setOnClickListener(this);
		tabIndicator1 = headerView.findViewById(R.id.tab1_indicator);
		tabIndicator2 = headerView.findViewById(R.id.tab2_indicator);
		bannerContainer = (RelativeLayout) headerView
				.findViewById(R.id.banner_container);
		
		try {
			JSONArray jaCategory = new JSONArray(preferences.getString("jaCategory", "[]"));
			// 添加
			for (int i = 0; i < jaCategory.length(); i++) {
				Category cate = new Category();
                JSONObject jsonChildCate = jaCategory.getJSONObject(i);
                cate.id = jsonChildCate.optString("cid");
                cate.name = jsonChildCate.optString("cname");
                if (i == 0) {
                    categoryId = cate.id;
                    tabButton1.setText(cate.name);
                } else {
                    tabButton2.setText(cate.name);
                }

                categories.add(cate);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each call starts its own thread, so overlapping calls are not serialized.
	 */
	public final void loadGoodsAsync(String cateId) {
		new TakeoutLoadGoodsThread(this, cateId).start();
	}
	
	/**
	 * Pull-to-refresh handler for the visible tab: it empties that tab's list at once, resets its
	 * page to 1 and starts a fresh load. onRefreshComplete runs right away, before the load
	 * returns, so the loading overlay shows progress instead of the pull header.
	 */
	protected final void refreshCurrentList() {
		if ("1".equals(categoryId)) {
			loadingLayout.setVisibility(View.VISIBLE);
			firstPage = 1;
			firstResetFlag = false;
			firstGoodsList.clear();
			if (firstAdapter != null)
				firstAdapter.notifyDataSetChanged();
			loadGoodsAsync(categoryId);
			firstListView.onRefreshComplete();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			secondPage = 1;
			secondResetFlag = false;
			secondGoodsList.clear();
			if (secondAdapter != null)
				secondAdapter.notifyDataSetChanged();
			loadGoodsAsync(categoryId);
			secondListView.onRefreshComplete();
		}
	}
	
	/**
	 * Builds one ImageView and one dot per entry in banners, then attaches them to the pager, so
	 * banners must already be filled. Images come from MainTab's helper; when it returns a bitmap
	 * at once, the bitmap is scaled to screen width and the container height follows the 640:260
	 * ratio.
	 */
	public final void buildBanners() {
		int count = banners.size(); // num of banners

		bannerViews = new ArrayList();
		for (int i = 0; i < count; i++) {
			ImageView view = new ImageView(this);
            String url = ((BannerInfo)banners.get(i)).picture;
			// Empty URLs and the bare site root are skipped, leaving a page with no image that
			// still takes clicks.
			if (url != null && !"".equals(url) && !url.equals("http://t.shop.example")) {
				// The URL is passed both as the key and as the address; TakeoutBannerLoader is
				// handed the target view.
				Bitmap bitmap = MainTab.getHelper(getApplicationContext()).loadBitmap(url,url, new TakeoutBannerLoader(this,view), false);
				if (bitmap != null) {
					int targetWidth = 640; // banner width ratio
					int targetHeight = 260; // banner height ratio
					// The division runs in int before widening, so fractions are lost: a
					// screenWidth of 1080 gives 280800/640 = 438.
					float height = screenWidth * targetHeight/ targetWidth;
					int width = screenWidth;
					int targetHight = screenHeight;
					Bitmap result = CommonUtils.scaleToWidth(bitmap, width);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerContainer
							.getLayoutParams();
					layoutParams.height = (int) height; //  height	
					view.setBackgroundDrawable(new BitmapDrawable(result));
				}
			}
			bannerViews.add(view);
			String adType = ((BannerInfo)banners.get(i)).adType;
			String adValue = ((BannerInfo)banners.get(i)).adValue;
			String name = ((BannerInfo)banners.get(i)).adName;
			view.setOnClickListener(new TakeoutAdClickListener(this, adType,
					adValue, name));
		}
		// 生成小点
		dotViews = new ArrayList();
		for (int i = 0; i < count; i++) {			
			try {
				View layout = LayoutInflater.from(this).inflate(
						R.layout.dot_layout, null);
				dotViews.add(layout.findViewById(R.id.dot));
				Log.v("tag", "dots" + count);
				if (i == 0) {
                    ((View) dotViews.get(0))
                            .setBackgroundResource(R.drawable.dot_focused);
                }
				// Dots are appended, and existing children of dotsContainer stay.
				dotsContainer.addView(layout);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		bannerPager = (BannerViewPager) headerView
				.findViewById(R.id.banner_viewpager);
		ViewPagerAdapter adapter = new ViewPagerAdapter(bannerViews);
		bannerPager.setAdapter(adapter);
		bannerPager.setOnPageChangeListener(new TakeoutPageChangeListener(
				this));
	}
	
	/**
	 * A tab click selects categories[0] or [1], recolors the text and indicators, shows one list
	 * and hides the other, then resets that tab's page and reloads it. With fewer categories, get
	 * throws before any change and the caught exception leaves the tabs as they were. The cart bar
	 * and the three title buttons all lead to goToCheckout.
	 */
	@Override
	public void onClick(View v) { 
		if(v == tabButton1){ 
			try {			
				categoryId = ((Category)categories.get(0)).id;
				tabButton1.setTextColor(getResources().getColor(R.color.tab_text_on));
				tabButton2.setTextColor(getResources().getColor(R.color.tab_text_off));
				tabIndicator1.setBackgroundColor(getResources().getColor(R.color.tab_text_on));
				tabIndicator2.setBackgroundColor(getResources().getColor(R.color.tab_indicator_off));
				
				firstListView.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the hidden list's layout in place.
				secondListView.setVisibility(View.INVISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
				firstPage = 1;
				firstResetFlag = true;
				loadGoodsAsync(categoryId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v == tabButton2){
			try {			
				categoryId = ((Category)categories.get(1)).id;
				tabButton1.setTextColor(getResources().getColor(R.color.tab_text_off));
				tabButton2.setTextColor(getResources().getColor(R.color.tab_text_on));
				tabIndicator1.setBackgroundColor(getResources().getColor(R.color.tab_indicator_off));
				tabIndicator2.setBackgroundColor(getResources().getColor(R.color.tab_text_on));
				
				firstListView.setVisibility(View.INVISIBLE);
				secondListView.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
				secondPage = 1;
				secondResetFlag = true;
				loadGoodsAsync(categoryId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v == cartBar){
			goToCheckout();
		}else if(v == priceButton){
			goToCheckout();
		}else if(v == countButton){
			goToCheckout();
		}else if(v == checkoutButton){
			goToCheckout();
		}
	}
	
	/**
	 * Registers the two receivers, builds the views, then starts the banner load, which needs the
	 * banners list created by initViews. It also schedules an update check once per calendar day.
	 * The stored "checkVersionTime" (0 if never set) is compared with now by year, month and day,
	 * and any difference posts the check one second later.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.takeout_activity);
		this.activityContext = this;
		
		//注册付款成功接收者
        IntentFilter paymentSuccessFilter = new IntentFilter("success_action");
        paymentSuccessReceiver = new PaymentSuccess(this);
        registerAppReceiver(paymentSuccessReceiver, paymentSuccessFilter);
        IntentFilter refreshPriceFilter = new IntentFilter("refresh_price_action");
        refreshPriceReceiver = new RefreshPrice(this);
        registerAppReceiver(refreshPriceReceiver, refreshPriceFilter);
        
        initViews();
        
	    new TakeoutLoadBannersThread(this).start();
        try {
            // getParent() is passed as both arguments, so the check works with the hosting
            // activity.
            updateChecker = new UpdateChecker(
                    TakeoutActivity.this.getParent(),
                    TakeoutActivity.this.getParent());

            Long lastCheckTime = preferences.getLong("checkVersionTime", 0);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(lastCheckTime);

            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            if ((c.get(Calendar.YEAR) != now.get(Calendar.YEAR))
                    || (c.get(Calendar.MONTH) != now.get(Calendar.MONTH))
                    || (c.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH))) {
                // Created on the main thread in onCreate, so the delayed starter runs on the UI
                // thread.
                Handler handler = new Handler();
                handler.postDelayed(new TakeoutUpdateCheckStarter(this), 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Since Android 13, receivers registered at runtime must state whether other apps may reach
	 * them; RECEIVER_NOT_EXPORTED limits them to broadcasts from this app.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

        // Unregisters both receivers registered in onCreate, so neither outlives the activity.
        unregisterReceiver(paymentSuccessReceiver);
        unregisterReceiver(refreshPriceReceiver);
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
		// A new executor on each start; the first run comes after 1 second, then one every
		// refreshIntervalSeconds.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new TakeoutAutoSwitchTask(this), 1,
	    		refreshIntervalSeconds, TimeUnit.SECONDS);
        try {
            if(firstAdapter!=null)
                firstAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		if(scheduler!=null){
			// shutdown lets a running task finish but starts no new ones.
			scheduler.shutdown();
		}
	}

    /**
     * On the refresh action, starts a worker thread that is given this receiver, whose activity
     * field leads back to the activity.
     */
    public class RefreshPrice extends BroadcastReceiver {
        final TakeoutActivity activity;

        public RefreshPrice(TakeoutActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh_price_action")) {
                (new TakeoutRefreshPriceThread(this)).start();
                return;
            }
        }
    }

    /**
     * On the payment-success action, empties the whole cart: the counters, the total price,
     * goodsCounts and the count of every loaded item in both tabs. It then refreshes the labels
     * and adapters. Receivers registered without a handler get onReceive on the main thread, so
     * these view updates run on the UI thread.
     */
    public class PaymentSuccess extends BroadcastReceiver {
        final TakeoutActivity activity;

        public PaymentSuccess(TakeoutActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("success_action")) {
                activity.totalCount = 0;
                activity.firstCartCount = 0;
                activity.secondCartCount = 0;
                activity.totalPrice = 0F;
                activity.goodsCounts.clear();
                activity.countButton.setText(String.valueOf(activity.totalCount));
                activity.priceButton.setText("\uFFE5" + activity.totalPrice);
                // Zeroing the items matters because goToCheckout reads item counts, not
                // goodsCounts.
                for (int i = 0; i < activity.firstGoodsList.size(); i++) {
                    GoodsItem item = activity.firstGoodsList.get(i);
                    if (item.count > 0)
                        item.count = 0;
                }

                for (int j = 0; j < activity.secondGoodsList.size(); j++) {
                    GoodsItem item = activity.secondGoodsList.get(j);
                    if (item.count > 0)
                        item.count = 0;
                }

                if (activity.firstAdapter != null)
                    activity.firstAdapter.notifyDataSetChanged();
                if (activity.secondAdapter != null)
                    activity.secondAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}

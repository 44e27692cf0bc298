/*
 * Static helpers for an Android app: bitmap downsampling, cropping, scaling and corner rounding;
 * device, network, screen and storage queries; keyboard hiding and phone-number checks; and saving
 * and loading of the "token" cookie. saveCookies, loadCookies and clearUserInfo share one JSON
 * string stored under the "userInfo" key of the default SharedPreferences. clearUserInfo writes
 * the same empty-array value that loadCookies falls back to, so loading after clearing yields
 * null. The only static state is the screen-size cache that getScreenSize fills and returns.
 */
package com.garvitra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CommonUtils
{
    /**
     * Largest screen size seen so far. It starts at 0,0, and getScreenSize returns this same
     * object on every call, so a caller that changes it changes the cache.
     */
    private static final Point screenSize = new Point();
    
    /**
     * Doubles the sample size while a side is at least 200px over its target. Each pass divides the
     * original side by the new size, so width 2000 with target 400 gives s=2 (w 1000), then s=4
     * (w 500), and returns 4.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight)
    {
        int s = 1;
        int w = width;
        int h = height;
        while(w>reqWidth && w>=(reqWidth + 200))
        {
        	s *= 2;
        	w = width / s;h = height / s;
        }
        // This loop starts from the s and h that the width loop reached, so height can only raise
        // s. For example, 400x3000 with target 400x600 skips the first loop, then gives s=2 (h
        // 1500) and s=4 (h 750), and returns 4.
        while(h>reqHeight && h>=(reqHeight + 200))
        {
        	s *= 2;
        	h = height / s;
        }
        return s;
    }
    
    /**
     * Returns a new ARGB_8888 bitmap of the same size whose corners are cut to a 30px radius and
     * left transparent; the input is only read as a source.
     */
    public static Bitmap toRoundedCorners(Bitmap paramBitmap)
    {
    	Bitmap output = Bitmap.createBitmap(paramBitmap.getWidth(),
                paramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(output);
    	Paint paint = new Paint();
    	final Rect rect = new Rect(0, 0, paramBitmap.getWidth(), paramBitmap.getHeight());
    	final RectF rectF = new RectF(rect);
    	final int roundPx=30;
    	paint.setAntiAlias(true);
    	// The canvas starts fully transparent. The rounded rectangle is drawn opaque, and only its
    	// alpha matters, because SRC_IN keeps source pixels just where this mask already has
    	// coverage.
    	canvas.drawARGB(0, 0, 0, 0);
    	int color = 0xff424242;
    	paint.setColor(color);
    	canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    	canvas.drawBitmap(paramBitmap, rect, rect, paint);
    	return output;
    }
    
    /**
     * Scales to scaleWidth wide and keeps the aspect ratio with an integer height: 400x300 scaled
     * to width 200 gives scaleHeight 300*200/400 = 150. A zero-width source makes the integer
     * division throw ArithmeticException.
     */
    public static Bitmap scaleToWidth(Bitmap paramBitmap, int scaleWidth)
    {
    	int width = paramBitmap.getWidth();
    	int height = paramBitmap.getHeight();
    	float mWidth = width;
    	float mHeight = height;
    	int scaleHeight = height*scaleWidth/width;
    	Matrix matrix = new Matrix();
    	matrix.postScale(scaleWidth/mWidth, scaleHeight/mHeight);
    	Bitmap rBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, width, height, matrix, true);
    	// Cuts the matrix result down to exactly scaleWidth x scaleHeight, starting from its
    	// top-left corner.
    	rBitmap = Bitmap.createBitmap(rBitmap, 0, 0, scaleWidth, scaleHeight);
    	return rBitmap;
    }
    
    /**
     * Scales the picture so that it covers width x height without distortion, then cuts out the
     * centered width x height region.
     */
    public static Bitmap centerCropBitmap(Bitmap paramBitmap, int width, int height)
    {
    	int pictureWidth = paramBitmap.getWidth();
    	int pictureHeight = paramBitmap.getHeight();
    	int scaleWidth=0,scaleHeight=0,px=0,py=0;
    	float mWidth=pictureWidth,mHeight=pictureHeight;
    	// A picture no wider than the target, for its height, fits the width. All others fit the
    	// height.
    	if(pictureWidth*height<=pictureHeight*width)
    	{
    		scaleWidth=width;
    		scaleHeight=pictureHeight*scaleWidth/pictureWidth;
    		py=(int)((scaleHeight-height)/2f);
    	}
    	else if(width==height && pictureWidth<=pictureHeight)
    	{
    		scaleWidth=width;
    		scaleHeight=pictureHeight*scaleWidth/pictureWidth;
    		py=(int)((scaleHeight-height)/2f);
    	}
    	else
    	{
    		// Wider pictures fit the height and are centered horizontally: 800x100 into 200x100
    		// stays 800x100 and is cropped from px=300.
    		scaleHeight=height;
    		scaleWidth=pictureWidth*scaleHeight/pictureHeight;
    		px=(int)((scaleWidth-width)/2f);
    	}
    	
    	Matrix matrix = new Matrix();
    	matrix.postScale(scaleWidth/mWidth, scaleHeight/mHeight);
    	Bitmap rBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, pictureWidth, pictureHeight, matrix, true);
    	// The fitted axis leaves the scaled bitmap at least width x height. For example, 100x800
    	// into 100x200 scales to 100x800 and crops from py=300.
    	rBitmap = Bitmap.createBitmap(rBitmap, px, py, width, height);
    	return rBitmap;
    }
    
    /**
     * Reports an emulator only when Build.MODEL is exactly "sdk" or "google_sdk"; any exception
     * during the check leaves the result false.
     */
    private static boolean isEmulator()
    {
        boolean bEmulator = false;
        try
        {
            boolean model = Build.MODEL.equals("sdk");
            bEmulator = false;
            if (model) {
            	bEmulator = true;
            }
            if (Build.MODEL.equals("google_sdk")) {
            	bEmulator = true;
            }
        }catch (Exception ex) {
        	
        }
        return bEmulator;
    }
    
    /**
     * Returns true only when the active network is both available and connected. A null context, a
     * missing service, no active network or any thrown exception gives false.
     */
    public static boolean isNetworkAvailable(Context paramContext)
    {
        boolean flag = false;
        if (paramContext == null) {
            return flag;
        }
        try
        {
            ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (localConnectivityManager == null) {
                return flag;
            }
            NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
            if (localNetworkInfo == null) {
                return flag;
            }
            if (localNetworkInfo.isAvailable() && localNetworkInfo.isConnected()) {
                flag = true;
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return flag;
    }
    
    /**
     * Updates the cache only when the display reports a non-zero area and at least one side
     * exceeds the cached value; it then stores both sides. Otherwise, including a null context,
     * manager or display, it returns the cache unchanged. With 1080x1920 cached, a reading of
     * 1920x1080 replaces it, while 720x1280 does not.
     */
    public static Point getScreenSize(Context paramContext)
    {
    	if (paramContext == null)
    		return screenSize;
    	
    	WindowManager localWindowManager = (WindowManager)paramContext.getSystemService(Context.WINDOW_SERVICE);
        if (localWindowManager == null)
        	return screenSize;
        
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        Display localDisplay = localWindowManager.getDefaultDisplay();
        if (localDisplay == null)
        	return screenSize;
        
        localDisplay.getMetrics(localDisplayMetrics);
        int i = localDisplayMetrics.widthPixels;
        int j = localDisplayMetrics.heightPixels;
        if (i * j > 0)
        {
          if ((i <= screenSize.x) && (j <= screenSize.y)) {
            return screenSize;
          }
          screenSize.set(i, j);
        }
        return screenSize;
    }
    
    /**
     * When isEmulator reports true, shows the toast and starts an EmulatorWarningRunnable on a new
     * thread; otherwise it does nothing.
     */
    public static void warnIfEmulator(Context context)
    {
        if (isEmulator()) {
            // The literal 1 passed as the duration equals Toast.LENGTH_LONG.
            Toast.makeText(context,"小饭团禁止模拟器登录,请用真机启动!!!", 1).show();
            new Thread(new EmulatorWarningRunnable()).start();
        }
    }
    
    public static String getDeviceId(Context context)
    {
      TelephonyManager localTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      return localTelephonyManager.getDeviceId();
    }
    
    /**
     * Returns the package's versionName, or an empty string when it is null or empty or when the
     * lookup throws.
     */
    public static String getVersionName(Context paramContext)
    {
      String str = "";
      try {
    	  
        PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0);
        str = localPackageInfo.versionName;
        if (TextUtils.isEmpty(str)) {
          str = "";
        }
      }
      catch (Exception localException)
      {
        Log.e("VersionInfo", "Exception", localException);
      }
      return str;
    }
    
    /**
     * Converts 44dp to pixels; adding 0.5 before truncating rounds to the nearest pixel. Density
     * 2.0 gives 88.5, stored as 88, and density 1.33 gives 58.52 + 0.5 = 59.02, stored as 59.
     */
    public static int getNavBarHeight(Context paramContext)
    {
        return (int)(0.5F + 44.0F * paramContext.getResources().getDisplayMetrics().density);
    }
    
    /**
     * Returns the external storage root path. When storage is not mounted, it shows a long toast
     * and returns an empty string; paramContext is used only for that toast.
     */
    public static String getSdCardPath(Context paramContext)
    {
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        String str = "";
        if (mounted) {
            str = Environment.getExternalStorageDirectory().toString();
        }
        else {
            Toast.makeText(paramContext, "SD卡不存在，请插入SD卡", Toast.LENGTH_LONG).show();
        }
        return str;
    }
    
    /**
     * Hides the soft keyboard only when the activity has a focused view attached to a window,
     * because hideSoftInputFromWindow needs that window token; otherwise it does nothing.
     */
    public static void hideKeyboard(Activity paramActivity)
    {
        IBinder localIBinder = null;
        if (paramActivity != null)
        {
            View localView = paramActivity.getCurrentFocus();
            if (localView != null) {
            	localIBinder = localView.getWindowToken();
            }
        }
        if (localIBinder != null)
        {
            InputMethodManager localIMM = (InputMethodManager)paramActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (localIMM != null) {
            	localIMM.hideSoftInputFromWindow(localIBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    
    /**
     * Accepts exactly 11 digits, starting with 1, whose second digit is 3, 4, 5, 7 or 8. An
     * 11-digit number starting 13 passes, while one starting 12, or any 10-digit number, fails.
     * The pattern is compiled on every call.
     */
    public static boolean isValidPhone(String paramString)
    {

    	String REGEX_MOBILE = "^1[34578]\\d{9}$";
    	
        if (Pattern.compile(REGEX_MOBILE).matcher(paramString).matches())
        	return true;
        else return false;
    }
    
    /**
     * Returns the table's entries as an array sorted ascending by key. The keys must be mutually
     * Comparable, or sorting throws ClassCastException.
     */
    public static Map.Entry[] sortMapEntries(Hashtable paramHashtable)//EntryKey升序
    {
    	Set localSet = paramHashtable.entrySet();
    	Map.Entry[] arrayOfEntry = (Map.Entry[])localSet.toArray(new Map.Entry[localSet.size()]);
    	Arrays.sort(arrayOfEntry, new EntryKeyComparator());
    	return arrayOfEntry;
    }
    
    private static String cachedString;
    
    /**
     * Keeps only cookies named "token" and writes each one as an object with cookieName,
     * cookieValue and cookieDomain into a JSON array under "userInfo". It then replaces the whole
     * stored string in one synchronous commit. Path and expiry are not saved. A store with no
     * token cookie saves an empty array, which loadCookies treats as no cookies. An exception
     * before the commit is printed and leaves the stored value as it was.
     */
    public static void saveCookies(Context paramContext,CookieStore paramCookieStore)
    {
    
    	SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
    	JSONObject localJSONObject;
    	try {
    		Log.v("cookiestore", "count=" + paramCookieStore.getCookies().size());
    		localJSONObject = new JSONObject();
          	JSONArray localJSONArray = new JSONArray();
          	for(int i=0;i<(paramCookieStore.getCookies().size());i++)
          	{
          		Cookie cookie = paramCookieStore.getCookies().get(i);
  				String cookieName=cookie.getName();
  				if("token".equals(cookieName))//查找token
  				{
  					String cookieValue=cookie.getValue();
  					String cookieDomain=cookie.getDomain();
  					Log.v("tag", cookieName+"cookieName"+"cookieValue"+cookieDomain+"cookieDomain");
  		            JSONObject membersObject = new JSONObject();
  		            membersObject.put("cookieName", cookieName);
  		            membersObject.put("cookieValue", cookieValue);
  		            membersObject.put("cookieDomain", cookieDomain);
  		            localJSONArray.put(membersObject);
  				}
        		
          	}
          	localJSONObject.put("userInfo", localJSONArray);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putString("userInfo", localJSONObject.toString());
            mEditor.commit();
            
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
    }
    public static String getCachedString()
    {
    	return cachedString;
    }
    /**
     * Rebuilds a BasicCookieStore from what saveCookies stored, giving each cookie version 0, path
     * "/" and its saved domain; a missing value or domain becomes an empty string. Returns null
     * when nothing was saved, when the saved array is empty, or when anything fails, including an
     * entry without cookieName.
     */
    public static CookieStore loadCookies(Context paramContext)
    {
    	String cookieName;
    	String cookieValue;
    	String cookieDomain;
    	SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
    	CookieStore localCookieStore = null;
    	try{
    		// This default is the same empty-array JSON that clearUserInfo writes, so an unsaved
    		// preference and a cleared one both leave the store null.
    		String userInfostring = mSharedPreferences.getString("userInfo","{\"userInfo\":[]}");
			JSONObject userInfojsonObject = new JSONObject(userInfostring);
			JSONArray userInfoArray = userInfojsonObject.getJSONArray("userInfo");
    	if(userInfoArray.length()!=0){
			localCookieStore = new BasicCookieStore();
			for (int j = 0; j < userInfoArray.length(); j++) {
				JSONObject membersObject = userInfoArray .getJSONObject(j);
				cookieName = membersObject.getString("cookieName");
				cookieValue = membersObject.optString("cookieValue", "");
				cookieDomain = membersObject.optString("cookieDomain", "");
				BasicClientCookie cookie = new BasicClientCookie(cookieName, cookieValue);
				cookie.setVersion(0);
				cookie.setDomain(cookieDomain);
				cookie.setPath("/");
	        	Log.v("tag", "getCookie="+cookieName+"cookieName"+"cookieValue"+cookieDomain+"cookieDomain");
				localCookieStore.addCookie(cookie);
			}
		}
    	}catch (Exception e) {
    		return null;
		}
    	return localCookieStore;

    }

    /**
     * Overwrites the saved cookies with an empty array rather than removing the key, and uses
     * commit so the write finishes before the method returns.
     */
    public static void clearUserInfo(Context paramContext)
    {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("userInfo", "{\"userInfo\":[]}");
        mEditor.commit();
    }
  
}

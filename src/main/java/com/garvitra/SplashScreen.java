/*
 * Shows the splash layout and starts SplashStartThread. loadConfig fetches the server
 * configuration with the same three-attempt retry used elsewhere. On ret "0" it stores the
 * category list and the optional user fields in preferences and returns true. Otherwise it posts
 * SplashTextTask with the server's msg or returns false after an exception.
 */
package com.garvitra;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.HttpUtils;

public class SplashScreen extends BaseActivity {


    @Override
    public void onClick(View v) {

    }

    @Override
    protected final void initViews() {

    }


    /**
     * 加载配置
     */
    final Boolean loadConfig() {
        try {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

            Log.v("tag", "Tools.getCookie(this)" + CommonUtils.loadCookies(this));
            // The request carries no parameters; the cookie lookup in the preceding log line only
            // prints the cookies and does not change the request.
            String strResult = HttpUtils.httpGet(this, "http://t.api-server.example/api_main/config",
                    params, false);
            for (int i = 2; i > 0 && (TextUtils.isEmpty(strResult)); i--) {
                strResult = HttpUtils.httpGet(this, "http://t.api-server.example/api_main/config",
                        params, false);
            }
            params.clear();

            JSONObject jsonResult = null;
            if (strResult != null) {
                Log.v("tag", "strResult" + strResult);

                jsonResult = new JSONObject(strResult);
            }

            if (jsonResult != null) {
                String ret = jsonResult.optString("ret");
                final String msg = jsonResult.optString("msg");

                if ("0".equals(ret)) { // 成功
                    JSONObject data=jsonResult.optJSONObject("data");
                    // Missing data or category makes this chain throw NullPointerException, caught
                    // below as false, before any user field is saved.
                    JSONArray category=data.optJSONArray("category");
                    preferences.edit().putString("jaCategory", category.toString()).commit();
                    JSONObject user=data.optJSONObject("user");
                    // user is optional. When present, optString stores an empty string for an
                    // absent auto_head or tel, and each value is committed on its own.
                    if(user!=null)
                    {
                        String autoHead= user.optString("auto_head");
                        preferences.edit().putString("auto_head",autoHead ).commit();
                        preferences.edit().putString("tel", user.optString("tel")).commit();
                    }
                    return true;

                } else {



                    // The server's msg is passed to SplashTextTask on the main thread, and
                    // loadConfig then returns false.
                    runOnUiThread(new SplashTextTask(this,msg));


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
     * Created with the activity object, before onCreate runs.
     */
    Handler handler = new SplashHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏

        setContentView(R.layout.splash_screen);
        MobclickAgent.updateOnlineConfig(this);




                        // Runs after setContentView, so the splash layout is already in place when
                        // the thread starts.
                        new SplashStartThread(this).start();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

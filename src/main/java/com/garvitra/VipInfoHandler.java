/*
 * Fills MyActivity's account view from userInfo when code 257 arrives: mobile number, balance
 * prefixed with a currency sign, and a VIP badge image chosen by vipLevel. Codes 257 and 258 both
 * end with runUiUpdate; any other code is ignored. The badge can be set either from loadBitmap's
 * return value or later through BitmapLoadCallback.
 */
package com.garvitra;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class VipInfoHandler extends Handler {
    final MyActivity activity;

    VipInfoHandler(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {

        switch (message.what) {
            case 257:
                // Clears App.debugMode on each successful load.
                App.debugMode = false;

                activity.mobileText.setText(activity.userInfo.mobile);
                activity.moneyText.setText("￥" + activity.userInfo.money);

                // The badge file name comes from vipLevel; for example level 2 gives vip_2.png on
                // the image host.
                String picUrl = "http://image.appserver.example/app/takeout/vip_" + activity.userInfo.vipLevel + ".png";
                Log.v("tag", "pic_url" + picUrl);
                if (picUrl != null && !"".equals(picUrl)&&!picUrl.equals("http://t.appserver.example")) {
                    // load image
                    Bitmap bitmap = MainTab.getHelper(activity
                            .getApplicationContext()).loadBitmap(picUrl, picUrl,
                            new BitmapLoadCallback(this), false);

                    // A bitmap returned right away is set here; a bitmap delivered later through
                    // BitmapLoadCallback is set there instead.
                    if (bitmap != null)
                        activity.vipImage
                                .setBackgroundDrawable(new BitmapDrawable(
                                        bitmap));

                }

                activity.runUiUpdate();
                return;

            case 258:
                activity.runUiUpdate();
                return;

            default:
                return;
        }
    }
}

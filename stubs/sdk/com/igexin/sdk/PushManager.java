/*
 * Stand-in for the Getui (igexin) push SDK (not served by any registry). initialize() hands the
 * app a made-up client id the way the push service would: a broadcast to the app's own package
 * with action ACTION and extras "action" = 10002 (int) and "clientid" (String).
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    public static final String ACTION = "com.igexin.sdk.action.MESSAGE";

    private static final PushManager INSTANCE = new PushManager();
    /**
     * The client id is new in each process, unlike Getui's, which stays fixed for an install.
     */
    private static final String CLIENT_ID = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", CLIENT_ID);
        context.sendBroadcast(intent);
    }
}

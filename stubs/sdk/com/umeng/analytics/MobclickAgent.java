/* Stand-in for the Umeng analytics SDK (not served by any registry): static no-ops. */
package com.umeng.analytics;

import android.content.Context;

/**
 * Does nothing, unlike Umeng's, which records sessions and fetches online config.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}

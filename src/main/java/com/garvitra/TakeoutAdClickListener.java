/*
 * Click handler for a takeout ad that opens its URL according to type: "1" loads it in
 * WebActivity, "2" hands it to an external ACTION_VIEW intent, and any other type does nothing.
 */
package com.garvitra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TakeoutAdClickListener implements View.OnClickListener {
    final TakeoutActivity activity;
    private final String type;
    private final String url;
    private final String title;

    TakeoutAdClickListener(TakeoutActivity activity, String type, String url, String title) {
        this.activity = activity;
        this.type = type;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        if ("1".equals(type)) {
            try {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                // The type extra carries a fixed label, not this listener's type field; url and
                // title pass through unchanged.
                intent.putExtra("type", "广告");
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("2".equals(type)) {
            // If no app can take the intent, startActivity throws and the catch falls back to
            // WebActivity with the same extras as type "1".
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("type", "广告");
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        }
    }
}

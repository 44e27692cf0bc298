/* Stand-in for the Umeng ad SDK's row click listener (not served by any registry): clicks do nothing. */
package com.umeng.newxp.view;

import android.view.View;

import com.umeng.newxp.Promoter;

class c implements View.OnClickListener {
    c(PromoterAdapter adapter, Promoter promoter, int position) {
    }

    @Override
    public void onClick(View view) {
    }
}

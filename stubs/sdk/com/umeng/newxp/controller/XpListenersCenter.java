/* Stand-in for the Umeng ad SDK's listener types (not served by any registry). */
package com.umeng.newxp.controller;

import android.view.View;

import java.util.List;

public class XpListenersCenter {
    public enum FitType {
        OPEN, BROWSE, PHONE, DOWNLOAD, NEW
    }

    public interface AdapterListener {
        void onFitType(View view, FitType type);
    }

    public interface ListClickListener {
    }

    public interface ExchangeDataRequestListener {
        void dataReceived(int status, List promoters);
    }
}

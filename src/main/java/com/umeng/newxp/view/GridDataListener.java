/*
 * Receives exchange data results and, only for a non-null, non-empty list, stores it in the
 * template's c_3 field and then calls its b().
 */
package com.umeng.newxp.view;

import com.umeng.newxp.controller.XpListenersCenter;

import java.util.List;

class GridDataListener implements XpListenersCenter.ExchangeDataRequestListener {
    final GridTemplate template;

    GridDataListener(GridTemplate template) {
        this.template = template;
    }

    @Override
    public void dataReceived(int status, List promotersList) {
        // The status argument is not consulted; null or empty results leave the template
        // untouched.
        if (promotersList != null && promotersList.size() > 0) {
            this.template.c_3 = promotersList;
            this.template.b();
        }
    }
}

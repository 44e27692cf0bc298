/*
 * Callback interface that delivers a single int position through onPosition.
 */
package com.umeng.newxp.view;

public interface PositionListener {
    void onPosition(int i);
}

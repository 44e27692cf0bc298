/*
 * Animation listener that, once an animation ends, dismisses the dialog it was given and then sets
 * that dialog's f field to false.
 */
package com.umeng.newxp.view;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final aw dialog;

    DismissAnimationListener(aw dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.dismiss();
        // Reset only after dismiss() has returned.
        this.dialog.f = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

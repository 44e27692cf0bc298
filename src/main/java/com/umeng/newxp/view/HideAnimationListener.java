/*
 * Animation listener that calls its AnimatedLayout's hide() when the animation ends, hiding the
 * image after one run; start and repeat callbacks do nothing.
 */
package com.umeng.newxp.view;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final AnimatedLayout owner;

    HideAnimationListener(AnimatedLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.hide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

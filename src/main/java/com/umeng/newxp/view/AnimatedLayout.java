/*
 * Inflates a layout resource into a root view, then on request shows one image child, animates it
 * and hides it again. showWithAnimation makes the image visible and starts the animation with a
 * HideAnimationListener, whose end callback calls hide() to set the image GONE. The constructor
 * must succeed first, since every other method reads rootView.
 */
package com.umeng.newxp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AnimatedLayout {
    private Context context = null;
    private int layoutId = 0;
    private View rootView = null;

    public AnimatedLayout(Context mContext, int layoutResId) {
        this.context = mContext;
        this.layoutId = layoutResId;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            // Inflated with no parent, so the caller must add getRootView() to a view hierarchy
            // itself.
            this.rootView = inflater.inflate(this.layoutId, null);
            if (this.rootView == null) {
                throw new Exception("Failed to inflate " + this.layoutId);
            }
        } catch (Exception e) {
            // Rethrows the caught exception unchanged and unchecked, so a failed inflate or a null
            // result fails the constructor and rootView is never left null.
            throw sneakyThrow(e);
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.rootView.setOnClickListener(listener);
    }

    public void showWithAnimation() {
        // If the layout has no view with this id, the method does nothing.
        ImageView notiBox = (ImageView) this.rootView.findViewById(com.umeng.newxp.a.c.z(this.context));
        if (notiBox != null) {
            notiBox.setVisibility(View.VISIBLE);
            Animation boxAnimation = AnimationUtils.loadAnimation(this.context, com.umeng.newxp.a.a.d(this.context));
            // Replaces the interpolator the loaded animation came with, so it runs at constant
            // speed.
            boxAnimation.setInterpolator(new LinearInterpolator());
            boxAnimation.setAnimationListener(new HideAnimationListener(this));
            notiBox.startAnimation(boxAnimation);
        }
    }

    /**
     * Package-private so HideAnimationListener can call it; GONE also frees the image's layout
     * space.
     */
    void hide() {
        ImageView notiBox = (ImageView) this.rootView.findViewById(com.umeng.newxp.a.c.z(this.context));
        if (notiBox != null) {
            notiBox.setVisibility(View.GONE);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast lets the
        // original throwable escape; the return type only lets callers write "throw".
        throw (T) thrown;
    }
}

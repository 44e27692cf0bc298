/*
 * Hosts the order tab as an ActivityGroup that stacks activity views in a ViewAnimator. Views
 * slide forward when pushed and backward when popped. onCreate starts OrderActivity in the local
 * activity manager and pushes its decor view through replaceView. dispatchKeyEvent takes over the
 * back key: with more than one view in history, it broadcasts hideOrShowTab with needHide false,
 * then pops and recycles the top view; with exactly one, it shows the exit dialog on the parent
 * activity.
 */
package com.garvitra;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import java.util.ArrayList;

public class OrderTab extends ActivityGroup {

    private LinearLayout headerLayout;

    ViewAnimator viewAnimator;

    private App app;
    private ArrayList history;
    private View currentView;

    /**
     * Set in onCreate; dispatchKeyEvent works on the stack through this reference.
     */
    public static OrderTab instance;

    /**
     * The forward pair is the animator's default. The back pair is swapped in only while a pop
     * runs.
     */
    public static Animation forwardInAnimation;
    public static Animation forwardOutAnimation;
    public static Animation backInAnimation;
    public static Animation backOutAnimation;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        Object target;
        // Every back-key release is consumed with true. All other events, including back-key
        // presses, go to the superclass.
        boolean bool = true;
        Log.v("tag", "history.size()" + this.history.size());
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP))
        {
            Log.v("tag", "history.size()" + this.history.size());
            // A size of 0 also enters this branch and finishes the activity below.
            if (this.history.size() != 1){
                OrderTab orderTab = OrderTab.instance;
                Intent tabIntent = new Intent("hideOrShowTab");
                tabIntent.putExtra("needHide", false);
                orderTab.sendBroadcast(tabIntent);
                try
                {
                    int i;
                    if (orderTab.history.size() > 0)
                    {
                        // Index of the top view. For example, with history [A, B, C] the target is
                        // C; after the pop, history is [A, B] and B is shown.
                        i = -1 + orderTab.history.size();
                        target = (View)orderTab.history.get(i);
                        orderTab.recycleView((View)target);
                        System.gc();
                        if (orderTab.history.size() == 1){
                            orderTab.currentView = ((View)orderTab.history.get(0));
                        }
                        orderTab.history.remove(-1 + orderTab.history.size());
                        // The back animations are set before showPrevious and the forward ones
                        // restored right after, so the next push slides forward again.
                        orderTab.viewAnimator.setInAnimation(backInAnimation);
                        orderTab.viewAnimator.setOutAnimation(backOutAnimation);
                        orderTab.viewAnimator.showPrevious();
                        orderTab.viewAnimator.setInAnimation(forwardInAnimation);
                        orderTab.viewAnimator.setOutAnimation(forwardOutAnimation);
                        // Removed only after showPrevious has moved the animator to the previous
                        // child.
                        orderTab.viewAnimator.removeView((View)target);
                    }
                    else
                    {
                        orderTab.finish();
                    }

                } catch (Exception e) {}
            } else {
                target = getParent();
                BaseActivity.showExitDialog((Activity)target);
            }
        }
        else
        {
            return super.dispatchKeyEvent(event);
        }
        return bool;
    }


    /**
     * Detaches the background drawable's callback, then recurses depth-first into children before
     * removing them all. A view that is not a ViewGroup stops after the drawable step.
     */
    private void recycleView(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        try {
            if (!(view instanceof ViewGroup)) {
                return;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleView(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
            return;
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        this.viewAnimator = (ViewAnimator)findViewById(R.id.homeAnimator);
        forwardInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        forwardOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        backInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        backOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        this.viewAnimator.setInAnimation(forwardInAnimation);
        this.viewAnimator.setOutAnimation(forwardOutAnimation);

        Intent intent = new Intent(this, OrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromTab", "订单");
        // OrderActivity runs under the id "orderActivity", and its window's decor view is what the
        // animator shows.
        Window orderWindow = getLocalActivityManager().startActivity("orderActivity", intent);
        View mainView = orderWindow.getDecorView();

        // instance and history are assigned before replaceView, which reads history and
        // currentView.
        this.instance = this;
        this.history = new ArrayList();
        this.currentView = mainView;
        replaceView(mainView);

        // The ll_loading view, kept in headerLayout, gets OrderTabTouchListener.
        headerLayout = (LinearLayout) findViewById(R.id.ll_loading);
        headerLayout.setOnTouchListener(new OrderTabTouchListener(this));
    }

    /**
     * On the first call, history is empty and currentView holds the main view, so that view is
     * recorded and currentView cleared. Later calls record the given view. For example, history
     * [main] plus V becomes [main, V], and showNext displays V. If history is empty and
     * currentView is null, the view is shown but not recorded.
     */
    public void replaceView(View view) {
        // the first view is taken from currentView, later ones are added as given
        if (this.history.size() == 0) {
            if (this.currentView != null) {
                this.history.add(this.currentView);
                this.currentView = null;
            }
        } else {
            this.history.add(view);
        }
        this.viewAnimator.addView(view);
        this.viewAnimator.showNext();
    }
}

/*
 * Stacks the takeout section's screens as views in one ViewAnimator, sliding forward on push and
 * back on pop. onCreate starts TakeoutActivity through the local activity manager and pushes its
 * decor view as the root; replaceView adds later views, and dispatchKeyEvent pops the newest view
 * when Back is released. history keeps views in push order with the root at index 0, so a history
 * of one makes Back show the exit dialog. The four animations and instance are static fields set
 * in onCreate.
 */
package com.garvitra;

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

public class TakeoutTab extends ActivityGroup{
    ViewAnimator viewFlipper;
    /**
     * The Back handler switches to the back pair for one step and then puts the forward pair back.
     */
    public static Animation forwardInAnimation;
    public static Animation forwardOutAnimation;
    public static Animation backInAnimation;
    public static Animation backOutAnimation;
    /**
     * Views in push order, with the root decor view from onCreate at index 0; its size decides
     * what Back does.
     */
    private ArrayList history;
    /**
     * A view waiting to enter history while history is empty; onCreate sets it to the root, and
     * replaceView moves it into history.
     */
    private View pendingView;
    /**
     * Set to the current TakeoutTab in onCreate; the Back handler works on this instance.
     */
    public static TakeoutTab instance;
    private LinearLayout touchLayout;
    private App app;

    /**
     * Walks v depth first, detaching each background drawable callback and emptying every
     * ViewGroup, so a popped view lets go of its children before removal; exceptions thrown during
     * the walk are swallowed.
     */
    private void clearViews(View v){
        // Clearing the callback stops the drawable from keeping a reference back to its view.
        if(v.getBackground() != null)
            v.getBackground().setCallback(null);
        try {
            if (v instanceof ViewGroup){
                // Children are cleared before removeAllViews, since afterwards getChildCount is
                // zero and there would be nothing to walk.
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    clearViews(((ViewGroup) v).getChildAt(i));
                ((ViewGroup) v).removeAllViews();
            }
        }catch(Exception e){}
    }

    /**
     * Only Back key-up is handled here and returns true; every other event, including Back
     * key-down, goes to the default dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent event)   {

        boolean result = true;
        Log.v("tag", "history.size()"+history.size());
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            Log.v("tag", "history.size()"+history.size());
            // One entry means only the root is shown, so Back asks the parent activity to show the
            // exit dialog instead of popping.
            if(history.size()==1){
                BaseActivity.showExitDialog(TakeoutTab.this.getParent());
            }
            else{

                TakeoutTab tab= TakeoutTab.this.instance;
                // Broadcast with needHide false on each pop.
                Intent intent = new Intent("hideOrShowTab");
                intent.putExtra("needHide", false);
                tab.instance.sendBroadcast(intent);

                try {
                    if(tab.history.size() > 0){
                        if(tab.history.size() == 1)
                            tab.pendingView = (View)tab.history.get(0);
                        // With history [root, A, B]: B is cleared and dropped from history, the
                        // flipper steps back to A with the back animations, the forward pair is
                        // restored, then B is removed from the flipper.
                        int index = tab.history.size() - 1;
                        View v = (View)tab.history.get(index);
                        tab.clearViews(v);
                        // System.gc only requests a collection; the runtime may ignore it.
                        System.gc();
                        tab.history.remove(tab.history.size() - 1);
                        // Back animations apply only to this showPrevious; the forward pair is
                        // restored right after so later pushes slide forward.
                        tab.viewFlipper.setInAnimation(backInAnimation);
                        tab.viewFlipper.setOutAnimation(backOutAnimation);
                        tab.viewFlipper.showPrevious();
                        tab.viewFlipper.setInAnimation(forwardInAnimation);
                        tab.viewFlipper.setOutAnimation(forwardOutAnimation);
                        // Removed after showPrevious, when v is no longer the displayed child.
                        tab.viewFlipper.removeView(v);
                    }
                    else
                        tab.finish();
                }
                catch(Exception e){
                }
            }
        }
        else{
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * history and pendingView must be set before replaceView runs, because it reads both to store
     * the root.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takeout_vf);
        viewFlipper = (ViewAnimator) this.findViewById(R.id.view_flipper);
        forwardInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        forwardOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        backInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        backOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);

        viewFlipper.setInAnimation(forwardInAnimation);
        viewFlipper.setOutAnimation(forwardOutAnimation);

        Intent intent = new Intent(this, TakeoutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromTab", "外卖");
        // The TakeoutActivity id names this child in the local activity manager; its window's
        // decor view becomes the root screen.
        Window w = getLocalActivityManager().startActivity("TakeoutActivity", intent);
        View wd = w.getDecorView();

        instance = this;
        history = new ArrayList();
        pendingView = wd;

        replaceView(wd);

        touchLayout = (LinearLayout) findViewById(R.id.touch_blocker);
        touchLayout.setOnTouchListener(new TakeoutTabTouchBlocker(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Adds view to the flipper and shows it. While history is empty it records pendingView, not
     * view, which is how onCreate stores the root; after that each pushed view is appended. With
     * empty history and no pendingView, the view is shown but not recorded.
     */
    public void replaceView(View view){
        // save the current view
        if(history.size() == 0){
            // put the currentView which held
            if(pendingView!=null) {
                history.add(pendingView);
                pendingView = null;
            }
        // current view is the latest item in the list
        } else {
            history.add(view);
        }
        viewFlipper.addView(view);
        // showNext moves to the child after the current one, which is the view just added when the
        // current child was the last.
        viewFlipper.showNext();
    }
}

/*
 * Hosts the "my" tab as a stack of views inside a ViewAnimator. onCreate starts MyActivity through
 * the local activity manager, and its decor view becomes the root page. replaceView pushes later
 * pages, and the back key pops them with reversed animations. The history list holds the pushed
 * views, with the root first. The instance and the four animations are static, so other classes
 * can reach them.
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

/**
 * 我的 tab
 *
 */
public class MyTab extends ActivityGroup {
    private App app;
    ViewAnimator contentAnimator;
    private LinearLayout loadingLayout;
    /**
     * The root view is entry 0; a size of 1 means only the root page is showing.
     */
    private ArrayList history;
    private View firstView;
    public static MyTab instance = null;            // 单例
    public static Animation pushInAnimation;        // 动画，页面弹入
    public static Animation pushOutAnimation;       // 动画，页面弹出
    public static Animation popInAnimation;         // 动画，页面弹入，返回时用
    public static Animation popOutAnimation;        // 动画，页面弹出，返回时用



    /**
     * recycleView(View)方法用来递归释放资源
     */
    private void recycleView(View v) {
        // Dropping the background drawable's callback stops the drawable keeping a reference to
        // the discarded view.
        if(v.getBackground() != null) v.getBackground().setCallback(null);

        // Children are released depth first before the group is emptied; any exception during
        // release is ignored.
        try {
            if(v instanceof ViewGroup) {
                for(int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
                    recycleView(((ViewGroup) v).getChildAt(i));
                }
                ((ViewGroup)v).removeAllViews();
            }
        } catch(Exception e) {

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.my_tab);
        contentAnimator = (ViewAnimator) findViewById(R.id.my_content_animator);
        pushInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_in);
        pushOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_out);
        popInAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        popOutAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_out);
        // The push animations are the default, so pages added by replaceView slide forward.
        contentAnimator.setInAnimation(pushInAnimation);
        contentAnimator.setOutAnimation(pushOutAnimation);
        Intent intent = new Intent(this, MyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromTab", "我的");
        Window window = this.getLocalActivityManager().startActivity(
                "MyActivity", intent);
        View view = window.getDecorView();

        // instance must be set before replaceView, because onKeyDown later pops through
        // MyTab.instance.
        instance = this;
        history = new ArrayList();
        // firstView must be set before replaceView, because the first call stores it as the
        // history root.
        firstView = view;
        this.replaceView(view);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingLayout.setOnTouchListener(new TabTouchListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Log.v("tag", "history.size()" + history.size());
            // With only the root left, back shows the exit dialog on the parent instead of
            // popping.
            if(history.size() == 1) {
                BaseActivity.showExitDialog(this.getParent());
                flag =  true;
            } else {
                // 发送消息显示Tab
                MyTab context = MyTab.instance;
                // Broadcasts "hideOrShowTab" with needHide false so the tab bar is shown again
                // after leaving a pushed page.
                Intent intent = new Intent("hideOrShowTab");
                intent.putExtra("needHide", false);
                context.sendBroadcast(intent);
                try {
                    // eject current view
                    if(context.history.size() > 0) {
                        if(context.history.size() == 1) {
                            context.firstView = (View)context.history.get(0);
                        }

                        int newSize = context.history.size() - 1;
                        // The top page is the last history entry; it is recycled before it leaves
                        // the animator.
                        View curView = (View)context.history.get(newSize);
                        context.recycleView(curView);
                        System.gc();

                        context.history.remove(context.history.size() - 1);
                        // Pop animations are used only for this backward step. The push pair is
                        // restored at once so the next replaceView animates forward again.
                        context.contentAnimator.setInAnimation(context.popInAnimation);
                        context.contentAnimator.setOutAnimation(context.popOutAnimation);
                        context.contentAnimator.showPrevious();
                        context.contentAnimator.setInAnimation(pushInAnimation);
                        context.contentAnimator.setOutAnimation(context.pushOutAnimation);
                        // The view is removed only after showPrevious, so the animator is already
                        // showing the page beneath it.
                        context.contentAnimator.removeView(curView);
                    } else {
                        context.finish();
                    }
                } catch(Exception e) {
                }
                flag =  true;
            }
        } else {
            flag =  super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * When history is empty, firstView is recorded as the root instead of v. onCreate passes the
     * root itself, so history becomes [root] while the view is still added to the animator. If
     * firstView is already null, v is shown but not recorded.
     */
    public void replaceView(View v) {
        if(history.size() == 0) {
            if(firstView != null) {
                history.add(firstView);
                firstView = null;
            }
        } else {
            history.add(v);
        }
        // showNext moves the display to the child just added at the end.
        contentAnimator.addView(v);
        contentAnimator.showNext();
    }
}

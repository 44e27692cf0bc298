package com.garvitra.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Same as the short variant, but with duration 1, which is Toast.LENGTH_LONG.
 */
final class LongToastRunnable implements Runnable
{
    private final Activity activity;
    
    LongToastRunnable(Activity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public final void run()
    {
    	Toast.makeText(this.activity, 0x7f060017, 1).show();
    }
}

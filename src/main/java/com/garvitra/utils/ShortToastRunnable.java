package com.garvitra.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a fixed string resource as a short toast for the given activity.
 */
final class ShortToastRunnable implements Runnable
{
    private final Activity activity;
    
    ShortToastRunnable(Activity paramActivity)
    {
    	this.activity = paramActivity;
    }
    
    @Override
    public final void run()
    {
    	// Duration 0 is Toast.LENGTH_SHORT.
    	Toast.makeText(this.activity, 0x7f060018, 0).show();
    }
}

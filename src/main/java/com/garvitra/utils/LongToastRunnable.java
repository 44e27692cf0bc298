package com.garvitra.utils;

import android.app.Activity;
import android.widget.Toast;

import com.garvitra.R;

/**
 * Shows the request_failed string resource as a long toast for the given activity.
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
    	Toast.makeText(this.activity, R.string.request_failed, Toast.LENGTH_LONG).show();
    }
}

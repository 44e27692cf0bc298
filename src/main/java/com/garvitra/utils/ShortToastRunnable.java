/*
 * Runnable that, when run, shows the network_busy string resource as a short toast for the
 * activity given at construction.
 */
package com.garvitra.utils;

import android.app.Activity;
import android.widget.Toast;

import com.garvitra.R;

final class ShortToastRunnable implements Runnable
{
    private final Activity activity;
    
    ShortToastRunnable(Activity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public final void run()
    {
    	Toast.makeText(this.activity, R.string.network_busy, Toast.LENGTH_SHORT).show();
    }
}

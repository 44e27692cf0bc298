/*
 * Runnable that shows a message, fixed at construction, as a toast on RegisterActivity whenever it
 * is run.
 */
package com.garvitra;

final class RegisterErrorRunnable implements Runnable
{

    RegisterErrorRunnable(RegisterActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
    }

    final RegisterActivity activity;
    private final String message;
}

/*
 * Forwards each refresh callback from OnRefreshListener to the owning ConsumeRecordActivity, which
 * reloads through refreshRecords.
 */
package com.garvitra;

final class ConsumeRecordRefreshImpl
    implements OnRefreshListener
{

    ConsumeRecordRefreshImpl(ConsumeRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void refresh()
    {
        activity.refreshRecords();
    }

    final ConsumeRecordActivity activity;
}

package com.garvitra;

final class ConsumeRecordRefreshImpl
    implements ConsumeRecordRefreshCallback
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

package com.garvitra;

public interface ConsumeRecordRefreshCallback
{

    public abstract void refresh();
}

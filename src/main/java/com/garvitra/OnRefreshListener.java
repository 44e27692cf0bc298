/*
 * Single-method refresh callback; both take-out list callbacks implement it.
 */
package com.garvitra;

public interface OnRefreshListener
{

    public abstract void refresh();
}

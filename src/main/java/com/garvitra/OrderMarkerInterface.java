package com.garvitra;

public interface OrderMarkerInterface
{
}

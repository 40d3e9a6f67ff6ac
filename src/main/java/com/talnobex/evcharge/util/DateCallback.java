/*
 * Abstract callback whose subclasses receive a DateInfo through onDateSelected.
 */
package com.talnobex.evcharge.util;

import com.talnobex.evcharge.network.response.entity.DateInfo;

/**
 * 日期回调
 */
public abstract class DateCallback {
    public abstract void onDateSelected(DateInfo dateInfo);
}

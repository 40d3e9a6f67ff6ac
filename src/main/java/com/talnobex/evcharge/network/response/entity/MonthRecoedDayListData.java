package com.talnobex.evcharge.network.response.entity;

/** One day of a month's records: the same fields as one month of the year's records. */
public class MonthRecoedDayListData extends MonthRecoedListData {
}

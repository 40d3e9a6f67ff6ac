package com.talnobex.evcharge.network.request;

/** A charge record is asked for by the same fields as an order. */
public class TradingRecordDetailForm extends OrderForm {
}

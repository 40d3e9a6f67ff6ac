package com.talnobex.evcharge.network.request;

/** The WeChat order takes the same fields as the UnionPay one. */
public class WeiXinPayOrderForm extends UnionPayOrderForm {
}

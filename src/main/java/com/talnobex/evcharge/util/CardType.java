/*
 * Integer codes 0 to 3 for card states: verifying, in use, reported lost and application failed.
 */
package com.talnobex.evcharge.util;

public class CardType {


    /* 认证中*/
    public final static int VERIFIERING = 0;
    /* 使用中*/
    public final static int USING = 1;
    /* 已挂失*/
    public final static int LOSTCARD = 2;
    /* 申请失败*/
    public final static int APPLAYFAIL = 3;
}

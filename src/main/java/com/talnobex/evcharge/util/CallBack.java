/*
 * Single abstract hook that reports whether an operation succeeded.
 */
package com.talnobex.evcharge.util;

public abstract class CallBack {

    /**
     * @param isSucceed 操作是否成功
     */
    public abstract void doCallBack(boolean isSucceed);

}

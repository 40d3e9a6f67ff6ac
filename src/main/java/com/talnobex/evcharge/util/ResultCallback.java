/*
 * Abstract callback that receives one boolean result, such as a permission outcome.
 */
package com.talnobex.evcharge.util;

public abstract class ResultCallback {
    public abstract void doCallBack(boolean result);
}

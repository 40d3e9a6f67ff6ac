package com.talnobex.evcharge.presenter;

/**
 * 获取电枪二维码View 并绑定电枪
 */
public interface ScanCallback extends PileOperationView
{

}

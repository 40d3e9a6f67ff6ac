package com.talnobex.evcharge.presenter;

/**
 * 标记接口
 */
public interface PresenterMarker {}

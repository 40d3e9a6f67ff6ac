package com.talnobex.evcharge.presenter;

/**
 * Empty marker type; implementing it adds no methods.
 */
public interface PresenterMarker2 {
}

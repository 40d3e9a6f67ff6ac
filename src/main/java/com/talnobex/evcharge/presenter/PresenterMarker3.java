/*
 * Empty marker interface; it declares no methods.
 */
package com.talnobex.evcharge.presenter;

public interface PresenterMarker3 {

}

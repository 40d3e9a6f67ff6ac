/*
 * Empty marker interface that declares no methods, so implementing it adds nothing.
 */
package com.talnobex.evcharge.presenter;

public interface PresenterMarker5 {
}

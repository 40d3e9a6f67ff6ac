/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.talnobex.evcharge.presenter;

public interface ViewMarker2 {
}

/*
 * Declares no methods, so implementing it adds no behaviour or obligations.
 */
package com.talnobex.evcharge.presenter;

public interface EmptyPresenterContract {

}

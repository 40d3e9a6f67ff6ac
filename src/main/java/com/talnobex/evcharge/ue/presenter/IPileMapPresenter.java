/*
 * Declares no methods, so it places no requirements on implementers.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IPileMapPresenter {
}

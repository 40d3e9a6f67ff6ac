/*
 * Presenter contract that declares no methods for implementers to provide.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IAuthPicPresenter {

}

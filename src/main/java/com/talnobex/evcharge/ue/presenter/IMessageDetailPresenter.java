/*
 * Declares no methods; implementing classes take on no obligations from it.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IMessageDetailPresenter {

}

/*
 * Declares an empty presenter contract with no methods to implement.
 */
package com.talnobex.evcharge.ue.presenter;

public interface ITextUIPresenter {
}

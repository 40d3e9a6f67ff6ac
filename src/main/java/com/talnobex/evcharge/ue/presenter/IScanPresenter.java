/*
 * Declares nothing beyond the methods inherited from IBaseScanPresenter.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IScanPresenter extends IBaseScanPresenter {
}

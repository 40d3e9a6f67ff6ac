/*
 * Contract for a presenter that checks whether a newer app version exists.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IAboutPresenter {
    /**
     * 检查是否需要版本升级
     */
    void getNewVersion();
}

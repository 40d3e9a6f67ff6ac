package com.talnobex.evcharge.ue.presenter;

/**
 * 欢迎界面Presenter接口
 */
public interface IWelcomePresenter {
}

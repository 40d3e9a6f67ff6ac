/*
 * Implements Dagger's MembersInjector for TradingDetailActivity: a Provider of
 * TradingDetailPresenter is captured once at construction, and every injectMembers call forwards
 * the activity plus that same provider to BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.ue.presenter.TradingDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradingDetailActivity_MembersInjector implements MembersInjector<TradingDetailActivity> {
  private final Provider<TradingDetailPresenter> mPresenterProvider;

  public TradingDetailActivity_MembersInjector(
      Provider<TradingDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradingDetailActivity> create(
      Provider<TradingDetailPresenter> mPresenterProvider) {
    return new TradingDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TradingDetailActivity instance) {
    // Null is rejected before delegation, throwing NullPointerException rather than passing null
    // on to the base activity injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

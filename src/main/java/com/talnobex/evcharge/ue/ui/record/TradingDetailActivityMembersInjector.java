/*
 * Injects a TradingDetailPresenter into a TradingDetailActivity for Dagger. The provider captured
 * by the constructor or create is handed, with the target, to
 * BaseIIActivity_MembersInjector.injectPresenter on each injectMembers call.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.presenter.TradingDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TradingDetailActivityMembersInjector implements MembersInjector<TradingDetailActivity> {
  private final Provider<TradingDetailPresenter> presenterProvider;

  public TradingDetailActivityMembersInjector(Provider<TradingDetailPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradingDetailActivity> create(Provider<TradingDetailPresenter> mPresenterProvider) {
    return new TradingDetailActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TradingDetailActivity instance) {
    // A null activity fails here with NullPointerException before any injection is attempted.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}

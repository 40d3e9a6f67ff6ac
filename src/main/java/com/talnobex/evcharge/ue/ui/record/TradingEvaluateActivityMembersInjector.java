/*
 * Injects a TradingEvaluatePresenter into a TradingEvaluateActivity for Dagger. The provider
 * captured by the constructor or create is handed, with the target, to
 * BaseIIActivity_MembersInjector.injectPresenter on each injectMembers call.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.presenter.TradingEvaluatePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TradingEvaluateActivityMembersInjector implements MembersInjector<TradingEvaluateActivity> {
  private final Provider<TradingEvaluatePresenter> presenterProvider;

  public TradingEvaluateActivityMembersInjector(Provider<TradingEvaluatePresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradingEvaluateActivity> create(Provider<TradingEvaluatePresenter> mPresenterProvider) {
    return new TradingEvaluateActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TradingEvaluateActivity instance) {
    // A null activity fails here with NullPointerException before any injection is attempted.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}

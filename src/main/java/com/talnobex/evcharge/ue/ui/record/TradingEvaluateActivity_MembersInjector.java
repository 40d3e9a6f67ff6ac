/*
 * Implements Dagger's MembersInjector for TradingEvaluateActivity, holding a Provider of
 * TradingEvaluatePresenter given to the constructor or create and reusing it on each injectMembers
 * call, where it is passed with the activity to BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.ue.presenter.TradingEvaluatePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradingEvaluateActivity_MembersInjector implements MembersInjector<TradingEvaluateActivity> {
  private final Provider<TradingEvaluatePresenter> mPresenterProvider;

  public TradingEvaluateActivity_MembersInjector(
      Provider<TradingEvaluatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradingEvaluateActivity> create(
      Provider<TradingEvaluatePresenter> mPresenterProvider) {
    return new TradingEvaluateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TradingEvaluateActivity instance) {
    // A null activity throws NullPointerException at once, so no delegation to the base activity
    // injector happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

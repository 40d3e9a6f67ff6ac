/*
 * Injects a StrategyPresenter into a StrategyActivity from the charging.ui.pile package. It
 * forwards its provider to BaseIIActivity_MembersInjector.injectMPresenter, so the presenter is
 * stored in the base activity's shared field.
 */
package com.talnobex.evcharge.ue.ui.pile;

import com.talnobex.evcharge.ue.presenter.StrategyPresenter;
import com.talnobex.evcharge.charging.ui.pile.StrategyActivity;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyActivity_MembersInjector implements MembersInjector<StrategyActivity> {
  private final Provider<StrategyPresenter> mPresenterProvider;

  public StrategyActivity_MembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyActivity> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StrategyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyActivity instance) {
    // A null activity fails fast with an explicit message before the provider is passed along.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

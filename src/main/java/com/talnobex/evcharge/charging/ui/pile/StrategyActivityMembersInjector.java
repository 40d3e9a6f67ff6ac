/*
 * Dagger members injector for StrategyActivity, holding a Provider of StrategyPresenter and
 * delegating presenter injection to the shared BaseIIActivity injector.
 */
package com.talnobex.evcharge.charging.ui.pile;

import com.talnobex.evcharge.presenter.StrategyPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class StrategyActivityMembersInjector implements MembersInjector<StrategyActivity> {
  private final Provider<StrategyPresenter> presenterProvider;

  public StrategyActivityMembersInjector(Provider<StrategyPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StrategyActivity> create(
      Provider<StrategyPresenter> mPresenterProvider) {
    return new StrategyActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StrategyActivity instance) {
    // Rejects a null activity with a NullPointerException before anything is injected.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The stored provider is passed on without being resolved.
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

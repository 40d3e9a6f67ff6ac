/*
 * Dagger members injector for StartActivity that sets mPresenter to a FinishUrlPresenter from the
 * provider each time injectMembers runs, after rejecting a null target.
 */
package com.talnobex.evcharge.ue.ui;

import com.talnobex.evcharge.presenter.FinishUrlPresenter;

import java.util.Objects;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements dagger.MembersInjector<StartActivity> {
  private final Provider<FinishUrlPresenter> presenterProvider;

  public StartActivity_MembersInjector(Provider<FinishUrlPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only wraps the provider; nothing is fetched until injection.
   */
  public static dagger.MembersInjector<StartActivity> create(
      Provider<FinishUrlPresenter> presenterProvider) {
    return new StartActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPresenter = presenterProvider.get();
  }
}

/*
 * Supplies PayInfoPresenter instances from the mvp.presenter package. Each get() constructs a new
 * presenter around a TtApi from the provider and runs it through the members injector before
 * returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.presenter.PayInfoPresenter;

import javax.inject.Provider;

public final class PayInfoPresenterFactory implements dagger.internal.Factory<PayInfoPresenter> {
  private final dagger.MembersInjector<PayInfoPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public PayInfoPresenterFactory(dagger.MembersInjector<PayInfoPresenter> payInfoPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = payInfoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PayInfoPresenter get() {
    // Construction comes first so the constructor receives TtApi; member injection follows on the
    // same instance.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new PayInfoPresenter(ttApiProvider.get()));
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same arguments.
   */
  public static dagger.internal.Factory<PayInfoPresenter> create(dagger.MembersInjector<PayInfoPresenter> payInfoPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new PayInfoPresenterFactory(payInfoPresenterMembersInjector, ttApiProvider);
  }
}

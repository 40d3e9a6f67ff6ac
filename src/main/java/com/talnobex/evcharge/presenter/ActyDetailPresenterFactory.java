/*
 * Builds ChargePayPresenter instances for Dagger. It holds a members injector and a TtApi
 * provider, and each get() constructs a presenter from the provider and runs it through the
 * injector.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

public final class ActyDetailPresenterFactory implements dagger.internal.Factory<ChargePayPresenter> {
  /**
   * Applied after construction, so members are injected into a presenter whose ttApi the
   * constructor has already set.
   */
  private final dagger.MembersInjector<ChargePayPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public ActyDetailPresenterFactory(
      dagger.MembersInjector<ChargePayPresenter> actyDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = actyDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ChargePayPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to dagger.internal.MembersInjectors.injectMembers and returns that result.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new ChargePayPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that wraps the two arguments in a new factory. It caches nothing, so each
   * call yields a separate factory.
   */
  public static dagger.internal.Factory<ChargePayPresenter> create(
      dagger.MembersInjector<ChargePayPresenter> actyDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new ActyDetailPresenterFactory(actyDetailPresenterMembersInjector, ttApiProvider);
  }
}

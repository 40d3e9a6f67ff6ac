/*
 * Dagger factory for FinishUrlPresenter. Each get() makes a new presenter from the TtApi of
 * ttApiProvider, passes it through membersInjector and returns the result.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

public final class WelcomePresenterFactory implements dagger.internal.Factory<FinishUrlPresenter> {
  private final dagger.MembersInjector<FinishUrlPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  /**
   * Stores the injector and provider; both are used later, inside get().
   */
  public WelcomePresenterFactory(
      dagger.MembersInjector<FinishUrlPresenter> welcomePresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = welcomePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FinishUrlPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to dagger.internal.MembersInjectors.injectMembers and returns that result.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new FinishUrlPresenter(ttApiProvider.get()));
  }

  /**
   * Creates a new factory around the given injector and provider each time it is called.
   */
  public static dagger.internal.Factory<FinishUrlPresenter> create(
      dagger.MembersInjector<FinishUrlPresenter> welcomePresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new WelcomePresenterFactory(welcomePresenterMembersInjector, ttApiProvider);
  }
}

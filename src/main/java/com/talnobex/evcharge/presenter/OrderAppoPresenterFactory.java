/*
 * Dagger factory whose get() returns a new ChargeStatusPresenter on each call. The presenter is
 * built with the TtApi from ttApiProvider and then passed through membersInjector.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

public final class OrderAppoPresenterFactory implements dagger.internal.Factory<ChargeStatusPresenter> {
  private final dagger.MembersInjector<ChargeStatusPresenter> membersInjector;

  /**
   * Queried on each get(), so every presenter receives whatever TtApi the provider returns at that
   * moment.
   */
  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public OrderAppoPresenterFactory(
      dagger.MembersInjector<ChargeStatusPresenter> orderAppoPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = orderAppoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ChargeStatusPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to dagger.internal.MembersInjectors.injectMembers and returns that result.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new ChargeStatusPresenter(ttApiProvider.get()));
  }

  /**
   * Static helper that only wraps both arguments in a new OrderAppoPresenterFactory, sharing no
   * state between calls.
   */
  public static dagger.internal.Factory<ChargeStatusPresenter> create(
      dagger.MembersInjector<ChargeStatusPresenter> orderAppoPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new OrderAppoPresenterFactory(orderAppoPresenterMembersInjector, ttApiProvider);
  }
}

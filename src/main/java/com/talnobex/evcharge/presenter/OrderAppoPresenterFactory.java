package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

/**
 * Produces ChargeStatusPresenter instances, whatever the class name suggests.
 */
public final class OrderAppoPresenterFactory implements e.m.e_2<ChargeStatusPresenter> {
  private final e.g_2<ChargeStatusPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public OrderAppoPresenterFactory(
      e.g_2<ChargeStatusPresenter> orderAppoPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = orderAppoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ChargeStatusPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to e.m.j_2.b and returns that result.
    return e.m.j_2.b(
        membersInjector, new ChargeStatusPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static e.m.e_2<ChargeStatusPresenter> create(
      e.g_2<ChargeStatusPresenter> orderAppoPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new OrderAppoPresenterFactory(orderAppoPresenterMembersInjector, ttApiProvider);
  }
}

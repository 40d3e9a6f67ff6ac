package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

/**
 * Produces ChargePayPresenter instances, whatever the class name suggests.
 */
public final class ActyDetailPresenterFactory implements e.m.e_2<ChargePayPresenter> {
  private final e.g_2<ChargePayPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public ActyDetailPresenterFactory(
      e.g_2<ChargePayPresenter> actyDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = actyDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ChargePayPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to e.m.j_2.b and returns that result.
    return e.m.j_2.b(
        membersInjector, new ChargePayPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static e.m.e_2<ChargePayPresenter> create(
      e.g_2<ChargePayPresenter> actyDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new ActyDetailPresenterFactory(actyDetailPresenterMembersInjector, ttApiProvider);
  }
}

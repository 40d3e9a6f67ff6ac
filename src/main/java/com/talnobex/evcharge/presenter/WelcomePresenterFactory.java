package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

/**
 * Produces FinishUrlPresenter instances, whatever the class name suggests.
 */
public final class WelcomePresenterFactory implements e.m.e_2<FinishUrlPresenter> {
  private final e.g_2<FinishUrlPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public WelcomePresenterFactory(
      e.g_2<FinishUrlPresenter> welcomePresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = welcomePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FinishUrlPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to e.m.j_2.b and returns that result.
    return e.m.j_2.b(
        membersInjector, new FinishUrlPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static e.m.e_2<FinishUrlPresenter> create(
      e.g_2<FinishUrlPresenter> welcomePresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new WelcomePresenterFactory(welcomePresenterMembersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

/**
 * Produces StationsListPresenter instances, whatever the class name suggests.
 */
public final class StationSearchPresenterFactory implements e.m.e_2<StationsListPresenter> {
  private final e.g_2<StationsListPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public StationSearchPresenterFactory(
      e.g_2<StationsListPresenter> stationSearchPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = stationSearchPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationsListPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to e.m.j_2.b and returns that result.
    return e.m.j_2.b(
        membersInjector, new StationsListPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static e.m.e_2<StationsListPresenter> create(
      e.g_2<StationsListPresenter> stationSearchPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new StationSearchPresenterFactory(stationSearchPresenterMembersInjector, ttApiProvider);
  }
}

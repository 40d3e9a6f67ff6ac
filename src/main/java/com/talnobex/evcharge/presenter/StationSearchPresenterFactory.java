/*
 * Supplies StationsListPresenter instances through Dagger's Factory interface. get() constructs a
 * new presenter with the TtApi from ttApiProvider and applies membersInjector to it before
 * returning.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

public final class StationSearchPresenterFactory implements dagger.internal.Factory<StationsListPresenter> {
  /**
   * Holds member injection for each built presenter; it is applied on every get(), after the
   * constructor.
   */
  private final dagger.MembersInjector<StationsListPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public StationSearchPresenterFactory(
      dagger.MembersInjector<StationsListPresenter> stationSearchPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = stationSearchPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationsListPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to dagger.internal.MembersInjectors.injectMembers and returns that result.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new StationsListPresenter(ttApiProvider.get()));
  }

  /**
   * Static creator that returns a new StationSearchPresenterFactory for the two arguments; it
   * holds no shared state.
   */
  public static dagger.internal.Factory<StationsListPresenter> create(
      dagger.MembersInjector<StationsListPresenter> stationSearchPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new StationSearchPresenterFactory(stationSearchPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Builds StationSearchPresenter instances for dependency injection. get() takes a TTApi from the
 * provider, constructs the presenter with it, and then applies the members injector to that object
 * before returning it. The static create() wraps a given injector and provider in a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class StationSearchPresenter_Factory implements Factory<StationSearchPresenter> {
  private final MembersInjector<StationSearchPresenter> stationSearchPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public StationSearchPresenter_Factory(
      MembersInjector<StationSearchPresenter> stationSearchPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.stationSearchPresenterMembersInjector = stationSearchPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationSearchPresenter get() {
    // Each call constructs a new presenter and calls ttApiProvider.get() again; nothing is cached
    // in this factory.
    return MembersInjectors.injectMembers(
        stationSearchPresenterMembersInjector,
        new StationSearchPresenter(ttApiProvider.get()));
  }

  public static Factory<StationSearchPresenter> create(
      MembersInjector<StationSearchPresenter> stationSearchPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new StationSearchPresenter_Factory(stationSearchPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Builds StationInfoPresenter instances for dependency injection. get() takes a TTApi from its
 * provider, passes it to the presenter's constructor, then runs the members injector on the new
 * object and returns it. create() is the static way to wire an injector and a provider into a new
 * factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class StationInfoPresenter_Factory implements Factory<StationInfoPresenter> {
  private final MembersInjector<StationInfoPresenter> stationInfoPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public StationInfoPresenter_Factory(
      MembersInjector<StationInfoPresenter> stationInfoPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.stationInfoPresenterMembersInjector = stationInfoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationInfoPresenter get() {
    // Each get() call constructs a new presenter and calls ttApiProvider.get() again, because this
    // factory keeps no instance of its own.
    return MembersInjectors.injectMembers(
        stationInfoPresenterMembersInjector,
        new StationInfoPresenter(ttApiProvider.get()));
  }

  public static Factory<StationInfoPresenter> create(
      MembersInjector<StationInfoPresenter> stationInfoPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new StationInfoPresenter_Factory(stationInfoPresenterMembersInjector, ttApiProvider);
  }
}

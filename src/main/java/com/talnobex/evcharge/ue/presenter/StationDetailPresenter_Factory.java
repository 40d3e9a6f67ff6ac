/*
 * Supplies StationDetailPresenter instances. Each get() builds a new presenter with a TTApi taken
 * from the provider, then runs the members injector on it before returning it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationDetailPresenter_Factory implements Factory<StationDetailPresenter> {
  private final MembersInjector<StationDetailPresenter> stationDetailPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public StationDetailPresenter_Factory(
      MembersInjector<StationDetailPresenter> stationDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.stationDetailPresenterMembersInjector = stationDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationDetailPresenter get() {
    // The presenter is constructed first and member-injected second, so any injected field is
    // still unset while its constructor runs.
    return MembersInjectors.injectMembers(
        stationDetailPresenterMembersInjector, new StationDetailPresenter(ttApiProvider.get()));
  }

  public static Factory<StationDetailPresenter> create(
      MembersInjector<StationDetailPresenter> stationDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new StationDetailPresenter_Factory(
        stationDetailPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Builds StationsListPresenter instances for dependency injection. get() constructs the presenter
 * with a TTApi taken from the provider, then applies the members injector to the new object before
 * returning it. The static create() bundles an injector and a provider into a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class StationsListPresenter_Factory implements Factory<StationsListPresenter> {
  private final MembersInjector<StationsListPresenter> stationsListPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public StationsListPresenter_Factory(
      MembersInjector<StationsListPresenter> stationsListPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.stationsListPresenterMembersInjector = stationsListPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationsListPresenter get() {
    // A new presenter is made and ttApiProvider.get() is called again on every request, because
    // this factory keeps no reference to earlier results.
    return MembersInjectors.injectMembers(
        stationsListPresenterMembersInjector,
        new StationsListPresenter(ttApiProvider.get()));
  }

  public static Factory<StationsListPresenter> create(
      MembersInjector<StationsListPresenter> stationsListPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new StationsListPresenter_Factory(stationsListPresenterMembersInjector, ttApiProvider);
  }
}

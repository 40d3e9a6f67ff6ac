/*
 * Builds StationsMapPresenter instances for dependency injection. get() passes a TTApi from the
 * provider to the presenter's constructor, then applies the members injector to that object and
 * returns it. create() is a static shortcut that wraps an injector and a provider in a new
 * factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class StationsMapPresenter_Factory implements Factory<StationsMapPresenter> {
  private final MembersInjector<StationsMapPresenter> stationsMapPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public StationsMapPresenter_Factory(
      MembersInjector<StationsMapPresenter> stationsMapPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.stationsMapPresenterMembersInjector = stationsMapPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationsMapPresenter get() {
    // No instance is kept, so each get() constructs a new presenter and calls ttApiProvider.get()
    // again.
    return MembersInjectors.injectMembers(
        stationsMapPresenterMembersInjector,
        new StationsMapPresenter(ttApiProvider.get()));
  }

  public static Factory<StationsMapPresenter> create(
      MembersInjector<StationsMapPresenter> stationsMapPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new StationsMapPresenter_Factory(stationsMapPresenterMembersInjector, ttApiProvider);
  }
}

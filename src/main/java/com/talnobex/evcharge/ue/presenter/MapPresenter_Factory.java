/*
 * Factory for MapPresenter: every get() constructs a new presenter around the TTApi from the
 * provider and passes it through the members injector before returning it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final MembersInjector<MapPresenter> mapPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public MapPresenter_Factory(
      MembersInjector<MapPresenter> mapPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
    this.mapPresenterMembersInjector = mapPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MapPresenter get() {
    return MembersInjectors.injectMembers(
        mapPresenterMembersInjector, new MapPresenter(ttApiProvider.get()));
  }

  /**
   * Wraps the injector and the provider without resolving either; resolution happens on each get()
   * call.
   */
  public static Factory<MapPresenter> create(
      MembersInjector<MapPresenter> mapPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
    return new MapPresenter_Factory(mapPresenterMembersInjector, ttApiProvider);
  }
}

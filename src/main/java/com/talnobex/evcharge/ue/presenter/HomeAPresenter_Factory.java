/*
 * Builds HomeAPresenter instances for Dagger injection. Each get() asks the provider for a TTApi,
 * constructs the presenter with it, and runs the members injector over it before returning.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeAPresenter_Factory implements Factory<HomeAPresenter> {
  private final MembersInjector<HomeAPresenter> homeAPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public HomeAPresenter_Factory(
      MembersInjector<HomeAPresenter> homeAPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
    this.homeAPresenterMembersInjector = homeAPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public HomeAPresenter get() {
    // A new presenter is made on every call, and its injected members are filled in only after the
    // constructor finishes.
    return MembersInjectors.injectMembers(
        homeAPresenterMembersInjector, new HomeAPresenter(ttApiProvider.get()));
  }

  public static Factory<HomeAPresenter> create(
      MembersInjector<HomeAPresenter> homeAPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
    return new HomeAPresenter_Factory(homeAPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Supplies OneCardPresenter instances to Dagger from the members injector and TTApi provider
 * passed to create().
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OneCardPresenter_Factory implements Factory<OneCardPresenter> {
  private final MembersInjector<OneCardPresenter> oneCardPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public OneCardPresenter_Factory(
      MembersInjector<OneCardPresenter> oneCardPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.oneCardPresenterMembersInjector = oneCardPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public OneCardPresenter get() {
    // A new presenter is made on each call around the provider's TTApi, then the members injector
    // completes it. injectMembers returns the same object it was given.
    return MembersInjectors.injectMembers(
        oneCardPresenterMembersInjector, new OneCardPresenter(ttApiProvider.get()));
  }

  public static Factory<OneCardPresenter> create(
      MembersInjector<OneCardPresenter> oneCardPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new OneCardPresenter_Factory(oneCardPresenterMembersInjector, ttApiProvider);
  }
}

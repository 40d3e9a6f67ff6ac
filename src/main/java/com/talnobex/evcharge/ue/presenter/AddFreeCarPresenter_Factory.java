/*
 * Dagger Factory for AddFreeCarPresenter. Each get() call builds a new presenter with the TTApi
 * taken from ttApiProvider, then passes it through the members injector so its injected fields are
 * set before it is returned.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddFreeCarPresenter_Factory implements Factory<AddFreeCarPresenter> {
  private final MembersInjector<AddFreeCarPresenter> addFreeCarPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public AddFreeCarPresenter_Factory(
      MembersInjector<AddFreeCarPresenter> addFreeCarPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.addFreeCarPresenterMembersInjector = addFreeCarPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AddFreeCarPresenter get() {
    // The constructor receives TTApi first, and injectMembers then returns that same instance
    // after field injection.
    return MembersInjectors.injectMembers(
        addFreeCarPresenterMembersInjector, new AddFreeCarPresenter(ttApiProvider.get()));
  }

  public static Factory<AddFreeCarPresenter> create(
      MembersInjector<AddFreeCarPresenter> addFreeCarPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AddFreeCarPresenter_Factory(addFreeCarPresenterMembersInjector, ttApiProvider);
  }
}

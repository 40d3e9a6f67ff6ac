/*
 * Supplies AddFreeCarPresenter instances. Each get() constructs a new presenter around a TtApi
 * taken from the provider, then passes it through the members injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class AddFreeCarPresenterFactory implements dagger.internal.Factory<AddFreeCarPresenter> {
  private final dagger.MembersInjector<AddFreeCarPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public AddFreeCarPresenterFactory(dagger.MembersInjector<AddFreeCarPresenter> addFreeCarPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = addFreeCarPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AddFreeCarPresenter get() {
    // A fresh presenter is built on every call, and the provider is asked for a TtApi each time.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new AddFreeCarPresenter(ttApiProvider.get()));
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same two arguments.
   */
  public static dagger.internal.Factory<AddFreeCarPresenter> create(dagger.MembersInjector<AddFreeCarPresenter> addFreeCarPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new AddFreeCarPresenterFactory(addFreeCarPresenterMembersInjector, ttApiProvider);
  }
}

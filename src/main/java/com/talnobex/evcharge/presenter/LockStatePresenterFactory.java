/*
 * Supplies LockStatePresenter instances. Each get() constructs a new presenter around a TtApi from
 * the provider and passes it through the members injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class LockStatePresenterFactory implements dagger.internal.Factory<LockStatePresenter> {
  private final dagger.MembersInjector<LockStatePresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public LockStatePresenterFactory(dagger.MembersInjector<LockStatePresenter> lockStatePresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = lockStatePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public LockStatePresenter get() {
    // A TtApi is requested from the provider on every call, and a new presenter is returned each
    // time.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new LockStatePresenter(ttApiProvider.get()));
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same arguments.
   */
  public static dagger.internal.Factory<LockStatePresenter> create(dagger.MembersInjector<LockStatePresenter> lockStatePresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new LockStatePresenterFactory(lockStatePresenterMembersInjector, ttApiProvider);
  }
}

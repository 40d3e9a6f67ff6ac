/*
 * Builds a LockStatePresenter for Dagger: each get() takes a TTApi from the provider, constructs
 * the presenter with it, then hands it to the members injector so injected fields are filled
 * before it is returned.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LockStatePresenter_Factory implements Factory<LockStatePresenter> {
  private final MembersInjector<LockStatePresenter> lockStatePresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public LockStatePresenter_Factory(
      MembersInjector<LockStatePresenter> lockStatePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.lockStatePresenterMembersInjector = lockStatePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public LockStatePresenter get() {
    return MembersInjectors.injectMembers(
        lockStatePresenterMembersInjector, new LockStatePresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that only wraps the two arguments; nothing is resolved until get() is
   * called.
   */
  public static Factory<LockStatePresenter> create(
      MembersInjector<LockStatePresenter> lockStatePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new LockStatePresenter_Factory(lockStatePresenterMembersInjector, ttApiProvider);
  }
}

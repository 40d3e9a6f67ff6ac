package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Produces AboutMorePersenter. Each get() constructs a new instance from the current TtApi, then
 * runs member injection, so injected fields are set only after the constructor has finished.
 */
public final class AboutMorePresenterFactory implements Factory<AboutMorePersenter> {
  private final MembersInjector<AboutMorePersenter> membersInjector;

  private final Provider<TtApi> ttApiProvider;

  public AboutMorePresenterFactory(
      MembersInjector<AboutMorePersenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AboutMorePersenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AboutMorePersenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that wraps both dependencies in a new factory. No instance is created until
   * get() is called.
   */
  public static Factory<AboutMorePersenter> create(
      MembersInjector<AboutMorePersenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new AboutMorePresenterFactory(membersInjector, ttApiProvider);
  }
}

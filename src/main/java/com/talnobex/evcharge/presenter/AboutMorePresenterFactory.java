package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Produces StationListPresenter. Each get() constructs a new instance from the current TtApi, then
 * runs member injection, so injected fields are set only after the constructor has finished.
 */
public final class AboutMorePresenterFactory implements Factory<StationListPresenter> {
  private final MembersInjector<StationListPresenter> membersInjector;

  private final Provider<TtApi> ttApiProvider;

  public AboutMorePresenterFactory(
      MembersInjector<StationListPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new StationListPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that wraps both dependencies in a new factory. No instance is created until
   * get() is called.
   */
  public static Factory<StationListPresenter> create(
      MembersInjector<StationListPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new AboutMorePresenterFactory(membersInjector, ttApiProvider);
  }
}

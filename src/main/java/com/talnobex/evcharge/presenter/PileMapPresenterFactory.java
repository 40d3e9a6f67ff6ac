package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new LocationPresenter from the current TtApi, then runs member injection on
 * it, so injected fields are set only after the constructor has finished.
 */
public final class PileMapPresenterFactory implements Factory<LocationPresenter> {
  private final MembersInjector<LocationPresenter> membersInjector;

  private final Provider<TtApi> ttApiProvider;

  public PileMapPresenterFactory(
      MembersInjector<LocationPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public LocationPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LocationPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that wraps both dependencies in a new factory. No instance is created until
   * get() is called.
   */
  public static Factory<LocationPresenter> create(
      MembersInjector<LocationPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new PileMapPresenterFactory(membersInjector, ttApiProvider);
  }
}

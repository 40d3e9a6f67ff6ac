package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for StationsPresenter2. Every get() builds a new presenter.
 */
public final class SearchMapPresenterFactory implements dagger.internal.Factory<StationsPresenter2> {
  private final dagger.MembersInjector<StationsPresenter2> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public SearchMapPresenterFactory(dagger.MembersInjector<StationsPresenter2> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationsPresenter2 get() {
    // TtApi is passed through the constructor first. Member injection then fills the new
    // instance's remaining fields.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new StationsPresenter2(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<StationsPresenter2> create(dagger.MembersInjector<StationsPresenter2> membersInjector, Provider<TtApi> ttApiProvider) {
    return new SearchMapPresenterFactory(membersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for SearchMapPersenter. Every get() builds a new presenter.
 */
public final class SearchMapPresenterFactory implements dagger.internal.Factory<SearchMapPersenter> {
  private final dagger.MembersInjector<SearchMapPersenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public SearchMapPresenterFactory(dagger.MembersInjector<SearchMapPersenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public SearchMapPersenter get() {
    // TtApi is passed through the constructor first. Member injection then fills the new
    // instance's remaining fields.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new SearchMapPersenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<SearchMapPersenter> create(dagger.MembersInjector<SearchMapPersenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new SearchMapPresenterFactory(membersInjector, ttApiProvider);
  }
}

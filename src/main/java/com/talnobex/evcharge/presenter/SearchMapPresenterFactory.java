/*
 * Supplies SearchMapPresenter instances to Dagger. Each is built with a TtApi from the provider
 * and then passed to the members injector for field injection.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for SearchMapPresenter. Every get() builds a new presenter.
 */
public final class SearchMapPresenterFactory implements dagger.internal.Factory<SearchMapPresenter> {
  private final dagger.MembersInjector<SearchMapPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public SearchMapPresenterFactory(dagger.MembersInjector<SearchMapPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public SearchMapPresenter get() {
    // The provider is asked for a TtApi on each get(). Injection runs only after construction, so
    // the constructor cannot rely on injected fields.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new SearchMapPresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<SearchMapPresenter> create(dagger.MembersInjector<SearchMapPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new SearchMapPresenterFactory(membersInjector, ttApiProvider);
  }
}

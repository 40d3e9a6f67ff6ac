/*
 * Dagger factory for SearchPresenter. create stores a members injector and a TtApi provider, and
 * get builds a new presenter from a freshly provided TtApi and passes it through member injection
 * before returning.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public SearchPresenterFactory(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = searchPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public SearchPresenter get() {
    // A new instance comes back on every call; the factory keeps no reference to it.
    return MembersInjectors.injectMembers(
        membersInjector, new SearchPresenter(ttApiProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new SearchPresenterFactory(searchPresenterMembersInjector, ttApiProvider);
  }
}

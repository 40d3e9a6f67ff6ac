/*
 * Builds FilterPresenter instances for Dagger injection. Each get() takes a TTApi from the
 * provider, constructs the presenter with it, and applies the members injector before returning
 * it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final MembersInjector<FilterPresenter> filterPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public FilterPresenter_Factory(
      MembersInjector<FilterPresenter> filterPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.filterPresenterMembersInjector = filterPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FilterPresenter get() {
    // Every call yields a new presenter, and injected members are set only after construction.
    return MembersInjectors.injectMembers(
        filterPresenterMembersInjector, new FilterPresenter(ttApiProvider.get()));
  }

  public static Factory<FilterPresenter> create(
      MembersInjector<FilterPresenter> filterPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new FilterPresenter_Factory(filterPresenterMembersInjector, ttApiProvider);
  }
}

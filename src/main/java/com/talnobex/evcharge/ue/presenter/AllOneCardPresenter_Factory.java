/*
 * Dagger Factory for AllOneCardPresenter. Each get() call creates a new presenter with the TTApi
 * supplied by ttApiProvider, then passes it through the members injector so its injected fields
 * are set before it is returned.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllOneCardPresenter_Factory implements Factory<AllOneCardPresenter> {
  private final MembersInjector<AllOneCardPresenter> allOneCardPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public AllOneCardPresenter_Factory(
      MembersInjector<AllOneCardPresenter> allOneCardPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.allOneCardPresenterMembersInjector = allOneCardPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AllOneCardPresenter get() {
    // The constructor takes TTApi first, and injectMembers then returns that same instance after
    // field injection.
    return MembersInjectors.injectMembers(
        allOneCardPresenterMembersInjector, new AllOneCardPresenter(ttApiProvider.get()));
  }

  public static Factory<AllOneCardPresenter> create(
      MembersInjector<AllOneCardPresenter> allOneCardPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AllOneCardPresenter_Factory(allOneCardPresenterMembersInjector, ttApiProvider);
  }
}

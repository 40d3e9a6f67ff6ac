/*
 * Builds ChargeOneCardPresenter objects for the dependency graph. create stores the members
 * injector and the TtApi provider, and each get call pulls a TtApi, constructs a fresh presenter
 * with it and runs the injector over that instance.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ChargeOneCardPresenter. Each get() builds a new instance with a TtApi from the
 * provider, then runs member injection on it.
 */
public final class ChargeOneCardPresenterFactory implements Factory<ChargeOneCardPresenter> {
  private final MembersInjector<ChargeOneCardPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public ChargeOneCardPresenterFactory(
      MembersInjector<ChargeOneCardPresenter> chargeOneCardPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = chargeOneCardPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ChargeOneCardPresenter get() {
    // Nothing is cached here, so two get calls yield two presenters, each holding whatever TtApi
    // the provider returned at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new ChargeOneCardPresenter(ttApiProvider.get()));
  }

  public static Factory<ChargeOneCardPresenter> create(
      MembersInjector<ChargeOneCardPresenter> chargeOneCardPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new ChargeOneCardPresenterFactory(chargeOneCardPresenterMembersInjector, ttApiProvider);
  }
}

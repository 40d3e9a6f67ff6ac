package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ChargeListPresenter2. Each get() builds a new instance with a TtApi from the
 * provider, then runs member injection on it.
 */
public final class ChargeOneCardPresenterFactory implements Factory<ChargeListPresenter2> {
  private final MembersInjector<ChargeListPresenter2> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public ChargeOneCardPresenterFactory(
      MembersInjector<ChargeListPresenter2> chargeOneCardPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = chargeOneCardPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ChargeListPresenter2 get() {
    // Injected fields are set after the constructor has run, so the constructor cannot use them.
    return MembersInjectors.injectMembers(
        membersInjector, new ChargeListPresenter2(ttApiProvider.get()));
  }

  public static Factory<ChargeListPresenter2> create(
      MembersInjector<ChargeListPresenter2> chargeOneCardPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new ChargeOneCardPresenterFactory(chargeOneCardPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger obtains RechargePresenter instances here. create or the constructor stores a members
 * injector and a TTApi provider, and get() combines them.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  private final MembersInjector<RechargePresenter> rechargePresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public RechargePresenter_Factory(
      MembersInjector<RechargePresenter> rechargePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.rechargePresenterMembersInjector = rechargePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public RechargePresenter get() {
    // Each get() returns a new presenter built around a TTApi from the provider, with member
    // injection applied before it is returned.
    return MembersInjectors.injectMembers(
        rechargePresenterMembersInjector, new RechargePresenter(ttApiProvider.get()));
  }

  public static Factory<RechargePresenter> create(
      MembersInjector<RechargePresenter> rechargePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new RechargePresenter_Factory(rechargePresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger uses this factory for RechargeRecordPresenter. On each get() call, the stored TTApi
 * provider feeds the constructor and the stored members injector completes the object afterwards.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RechargeRecordPresenter_Factory implements Factory<RechargeRecordPresenter> {
  private final MembersInjector<RechargeRecordPresenter> rechargeRecordPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public RechargeRecordPresenter_Factory(
      MembersInjector<RechargeRecordPresenter> rechargeRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.rechargeRecordPresenterMembersInjector = rechargeRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public RechargeRecordPresenter get() {
    // No instance is cached in this class, so every get() constructs and injects a new presenter.
    return MembersInjectors.injectMembers(
        rechargeRecordPresenterMembersInjector, new RechargeRecordPresenter(ttApiProvider.get()));
  }

  /**
   * This static entry point is equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<RechargeRecordPresenter> create(
      MembersInjector<RechargeRecordPresenter> rechargeRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new RechargeRecordPresenter_Factory(rechargeRecordPresenterMembersInjector, ttApiProvider);
  }
}

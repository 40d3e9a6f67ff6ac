/*
 * Builds IntegralRecordPresenter instances for Dagger. Each get() takes a TTApi from its provider,
 * constructs a new presenter with it, and runs the members injector on that presenter before
 * returning it. create wraps the same two dependencies in a new factory, so callers do not use the
 * constructor directly.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IntegralRecordPresenter_Factory implements Factory<IntegralRecordPresenter> {
  private final MembersInjector<IntegralRecordPresenter> integralRecordPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public IntegralRecordPresenter_Factory(
      MembersInjector<IntegralRecordPresenter> integralRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.integralRecordPresenterMembersInjector = integralRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  /**
   * Returns a fresh presenter on every call and caches nothing, so each caller gets its own tags
   * and state.
   */
  @Override
  public IntegralRecordPresenter get() {
    return MembersInjectors.injectMembers(
        integralRecordPresenterMembersInjector,
        new IntegralRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<IntegralRecordPresenter> create(
      MembersInjector<IntegralRecordPresenter> integralRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new IntegralRecordPresenter_Factory(
        integralRecordPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Produces ApiPresenter instances for Dagger. Each get() constructs one with the provider's TtApi
 * and hands it to the members injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

public final class RefundFailDetailPresenterFactory implements dagger.internal.Factory<ApiPresenter> {
  private final dagger.MembersInjector<ApiPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  /**
   * Stores both arguments unchanged; no presenter is built until get() is called.
   */
  public RefundFailDetailPresenterFactory(
      dagger.MembersInjector<ApiPresenter> refundFialDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = refundFialDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ApiPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to dagger.internal.MembersInjectors.injectMembers and returns that result.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new ApiPresenter(ttApiProvider.get()));
  }

  /**
   * Wraps the given injector and provider in a new factory on each call, so separate calls share
   * nothing.
   */
  public static dagger.internal.Factory<ApiPresenter> create(
      dagger.MembersInjector<ApiPresenter> refundFialDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new RefundFailDetailPresenterFactory(
        refundFialDetailPresenterMembersInjector, ttApiProvider);
  }
}

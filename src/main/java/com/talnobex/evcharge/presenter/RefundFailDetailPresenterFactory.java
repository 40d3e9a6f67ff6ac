package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

/**
 * Produces ApiPresenter instances, whatever the class name suggests.
 */
public final class RefundFailDetailPresenterFactory implements e.m.e_2<ApiPresenter> {
  private final e.g_2<ApiPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public RefundFailDetailPresenterFactory(
      e.g_2<ApiPresenter> refundFialDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = refundFialDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ApiPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to e.m.j_2.b and returns that result.
    return e.m.j_2.b(
        membersInjector, new ApiPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static e.m.e_2<ApiPresenter> create(
      e.g_2<ApiPresenter> refundFialDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new RefundFailDetailPresenterFactory(
        refundFialDetailPresenterMembersInjector, ttApiProvider);
  }
}

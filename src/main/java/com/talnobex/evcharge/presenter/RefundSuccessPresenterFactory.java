package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class RefundSuccessPresenterFactory implements e.m.e_2<RefundSuccessPresenter> {
  private final e.g_2<RefundSuccessPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public RefundSuccessPresenterFactory(e.g_2<RefundSuccessPresenter> refundSuccessPersenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = refundSuccessPersenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public RefundSuccessPresenter get() {
    return e.m.j_2.b(membersInjector, new RefundSuccessPresenter(ttApiProvider.get()));
  }

  public static e.m.e_2<RefundSuccessPresenter> create(e.g_2<RefundSuccessPresenter> refundSuccessPersenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new RefundSuccessPresenterFactory(refundSuccessPersenterMembersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class PayInfoPresenterFactory implements e.m.e_2<PayInfoPresenter> {
  private final e.g_2<PayInfoPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public PayInfoPresenterFactory(e.g_2<PayInfoPresenter> payInfoPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = payInfoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PayInfoPresenter get() {
    return e.m.j_2.b(membersInjector, new PayInfoPresenter(ttApiProvider.get()));
  }

  public static e.m.e_2<PayInfoPresenter> create(e.g_2<PayInfoPresenter> payInfoPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new PayInfoPresenterFactory(payInfoPresenterMembersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class CustomerDiscountPresenterFactory implements e.m.e_2<CustomerDiscountPresenter> {
  private final e.g_2<CustomerDiscountPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public CustomerDiscountPresenterFactory(e.g_2<CustomerDiscountPresenter> customerDiscountPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = customerDiscountPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CustomerDiscountPresenter get() {
    return e.m.j_2.b(membersInjector, new CustomerDiscountPresenter(ttApiProvider.get()));
  }

  public static e.m.e_2<CustomerDiscountPresenter> create(e.g_2<CustomerDiscountPresenter> customerDiscountPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new CustomerDiscountPresenterFactory(customerDiscountPresenterMembersInjector, ttApiProvider);
  }
}

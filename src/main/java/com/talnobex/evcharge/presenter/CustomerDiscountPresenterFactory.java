/*
 * Supplies CustomerDiscountsPresenter instances. Each get() constructs a new presenter with a
 * TtApi from the provider and passes it through the members injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class CustomerDiscountPresenterFactory implements dagger.internal.Factory<CustomerDiscountsPresenter> {
  private final dagger.MembersInjector<CustomerDiscountsPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  /**
   * Both dependencies are stored as given; neither is resolved until get() is called.
   */
  public CustomerDiscountPresenterFactory(dagger.MembersInjector<CustomerDiscountsPresenter> customerDiscountPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = customerDiscountPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CustomerDiscountsPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new CustomerDiscountsPresenter(ttApiProvider.get()));
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same arguments.
   */
  public static dagger.internal.Factory<CustomerDiscountsPresenter> create(dagger.MembersInjector<CustomerDiscountsPresenter> customerDiscountPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new CustomerDiscountPresenterFactory(customerDiscountPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Supplies OrderAppoPresenter instances to Dagger using the members injector and the TTApi
 * provider given to create().
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderAppoPresenter_Factory implements Factory<OrderAppoPresenter> {
  private final MembersInjector<OrderAppoPresenter> orderAppoPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public OrderAppoPresenter_Factory(
      MembersInjector<OrderAppoPresenter> orderAppoPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.orderAppoPresenterMembersInjector = orderAppoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public OrderAppoPresenter get() {
    // Every get() builds a new presenter whose constructor passes the provider's TTApi up to
    // BaseChargePresenter. The members injector then fills its injected members, and the same
    // instance is returned.
    return MembersInjectors.injectMembers(
        orderAppoPresenterMembersInjector, new OrderAppoPresenter(ttApiProvider.get()));
  }

  public static Factory<OrderAppoPresenter> create(
      MembersInjector<OrderAppoPresenter> orderAppoPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new OrderAppoPresenter_Factory(orderAppoPresenterMembersInjector, ttApiProvider);
  }
}

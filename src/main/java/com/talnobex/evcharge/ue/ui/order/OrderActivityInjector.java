package com.talnobex.evcharge.ue.ui.order;

import com.talnobex.evcharge.presenter.ChargeStatusPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies an OrderActivity with its ChargeStatusPresenter through Dagger's MembersInjector
 * contract. create or the constructor keeps the provider, and injectMembers passes the activity
 * and that provider to BaseIIActivity_MembersInjector.injectPresenter.
 */
public final class OrderActivityInjector implements MembersInjector<OrderActivity> {
  private final Provider<ChargeStatusPresenter> presenterProvider;

  public OrderActivityInjector(Provider<ChargeStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderActivity> create(
          Provider<ChargeStatusPresenter> presenterProvider) {
    return new OrderActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
      // A null target fails at once with NullPointerException and never reaches the shared
      // presenter injection.
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
    BaseIIActivity_MembersInjector.injectPresenter(instance,presenterProvider);
  }
}

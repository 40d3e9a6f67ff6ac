/*
 * Dagger members injector for ChargeOrderActivity. It keeps the OrderPresenter provider given to
 * create or to the constructor, and each injectMembers call passes the activity and that provider
 * to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.OrderPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChargeOrderActivity_MembersInjector implements MembersInjector<ChargeOrderActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public ChargeOrderActivity_MembersInjector(Provider<OrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargeOrderActivity> create(
      Provider<OrderPresenter> presenterProvider) {
    return new ChargeOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargeOrderActivity instance) {
    // A null target is rejected here, so the delegate below never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Gives an OrderActivity its OrderAppoPresenter through Dagger's MembersInjector, and hands the
 * actual field work to the base activity injector.
 */
package com.talnobex.evcharge.ue.ui.order;

import com.talnobex.evcharge.ue.presenter.OrderAppoPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  /**
   * Set once and never reassigned, so every injection made by this injector draws from the same
   * provider.
   */
  private final Provider<OrderAppoPresenter> mPresenterProvider;

  public OrderActivity_MembersInjector(Provider<OrderAppoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderActivity> create(
      Provider<OrderAppoPresenter> mPresenterProvider) {
    return new OrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    // injectMembers needs a non-null activity; a null one throws NullPointerException and nothing
    // is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

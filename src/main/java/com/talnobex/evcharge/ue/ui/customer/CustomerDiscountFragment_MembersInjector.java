/*
 * Fills in the presenter of a CustomerDiscountFragment for Dagger: create wraps a
 * CustomerDiscountPresenter provider, and injectMembers passes the fragment plus that provider to
 * the BaseIIFragment injector helper.
 */
package com.talnobex.evcharge.ue.ui.customer;

import com.talnobex.evcharge.ue.presenter.CustomerDiscountPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CustomerDiscountFragment_MembersInjector implements MembersInjector<CustomerDiscountFragment> {
  /**
   * Set once in the constructor and passed unchanged to the base helper on each injection.
   */
  private final Provider<CustomerDiscountPresenter> mPresenterProvider;

  public CustomerDiscountFragment_MembersInjector(
      Provider<CustomerDiscountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomerDiscountFragment> create(
      Provider<CustomerDiscountPresenter> mPresenterProvider) {
    return new CustomerDiscountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerDiscountFragment instance) {
    // A null fragment throws NullPointerException with this message before the base helper is
    // reached.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

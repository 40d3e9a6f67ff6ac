/*
 * Fills in the presenter of a CustomerInfoFragment for Dagger: create wraps a CustomerPresenter
 * provider, and injectMembers passes the fragment plus that provider to an injector helper.
 */
package com.talnobex.evcharge.ue.ui.customer;

import com.talnobex.evcharge.ue.presenter.CustomerPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CustomerInfoFragment_MembersInjector implements MembersInjector<CustomerInfoFragment> {
  private final Provider<CustomerPresenter> mPresenterProvider;

  public CustomerInfoFragment_MembersInjector(Provider<CustomerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomerInfoFragment> create(
      Provider<CustomerPresenter> mPresenterProvider) {
    return new CustomerInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerInfoFragment instance) {
    // A null fragment fails fast here with NullPointerException.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Unlike the discount fragment's injector, this goes through BaseFragment_MembersInjector
    // rather than the BaseIIFragment one.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

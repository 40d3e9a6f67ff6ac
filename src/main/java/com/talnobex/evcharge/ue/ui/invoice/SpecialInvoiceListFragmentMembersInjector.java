/*
 * Dagger members injector that fills a SpecialInvoiceListFragment's presenter from a provider by
 * delegating to BaseFragment_MembersInjector.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.InvoicePresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SpecialInvoiceListFragmentMembersInjector implements dagger.MembersInjector<SpecialInvoiceListFragment> {
  /**
   * Source of the presenter instance written on each injection.
   */
  private final Provider<InvoicePresenter> presenterProvider;

  public SpecialInvoiceListFragmentMembersInjector(Provider<InvoicePresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static dagger.MembersInjector<SpecialInvoiceListFragment> create(Provider<InvoicePresenter> mPresenterProvider) {
    return new SpecialInvoiceListFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpecialInvoiceListFragment instance) {
    // A null fragment is rejected with a NullPointerException before the presenter is injected.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Dagger members injector that fills an InvoiceListFragment's presenter from a provider by
 * delegating to BaseFragment_MembersInjector.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.UnInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class InvoiceListFragmentMembersInjector implements dagger.MembersInjector<InvoiceListFragment> {
  /**
   * Source of the presenter instance written on each injection.
   */
  private final Provider<UnInvoiceRecordPresenter> presenterProvider;

  public InvoiceListFragmentMembersInjector(Provider<UnInvoiceRecordPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static dagger.MembersInjector<InvoiceListFragment> create(Provider<UnInvoiceRecordPresenter> mPresenterProvider) {
    return new InvoiceListFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceListFragment instance) {
    // A null fragment is rejected with a NullPointerException before the presenter is injected.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

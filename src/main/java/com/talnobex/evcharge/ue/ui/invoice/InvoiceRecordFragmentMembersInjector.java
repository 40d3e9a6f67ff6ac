/*
 * Fills in an InvoiceRecordFragment as a Dagger MembersInjector. The constructor or create stores
 * a Provider of AllInvoiceRecordPresenter, and injectMembers forwards the target and that provider
 * to BaseFragment_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.AllInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceRecordFragmentMembersInjector implements MembersInjector<InvoiceRecordFragment> {
  private final Provider<AllInvoiceRecordPresenter> presenterProvider;

  public InvoiceRecordFragmentMembersInjector(Provider<AllInvoiceRecordPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvoiceRecordFragment> create(
      Provider<AllInvoiceRecordPresenter> mPresenterProvider) {
    return new InvoiceRecordFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceRecordFragment instance) {
    // A null target is rejected here with a NullPointerException, before the shared
    // injectPresenter call can see it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

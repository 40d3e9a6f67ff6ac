/*
 * Fills in an InvoiceStatusFragment as a Dagger MembersInjector. The constructor or create stores
 * a Provider of InvoiceRecordPresenter, and injectMembers forwards the target and that provider to
 * BaseFragment_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.InvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceStatusFragmentMembersInjector implements MembersInjector<InvoiceStatusFragment> {
  private final Provider<InvoiceRecordPresenter> presenterProvider;

  public InvoiceStatusFragmentMembersInjector(Provider<InvoiceRecordPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvoiceStatusFragment> create(
      Provider<InvoiceRecordPresenter> mPresenterProvider) {
    return new InvoiceStatusFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceStatusFragment instance) {
    // A null target fails at once with a NullPointerException and never reaches the shared
    // injectPresenter call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

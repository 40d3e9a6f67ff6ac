/*
 * Dagger member injection for ElectronicInvoiceListFragment: create wraps a provider of
 * WaitReviewInvoiceRecordPresenter, and injectMembers hands that provider to
 * BaseFragment_MembersInjector.injectPresenter for each fragment given.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.WaitReviewInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElectronicInvoiceListFragmentMembersInjector implements MembersInjector<ElectronicInvoiceListFragment> {
  /**
   * Set once at construction; every injectMembers call passes this same provider.
   */
  private final Provider<WaitReviewInvoiceRecordPresenter> presenterProvider;

  public ElectronicInvoiceListFragmentMembersInjector(Provider<WaitReviewInvoiceRecordPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ElectronicInvoiceListFragment> create(Provider<WaitReviewInvoiceRecordPresenter> mPresenterProvider) {
    return new ElectronicInvoiceListFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ElectronicInvoiceListFragment instance) {
    // A null fragment throws at once, so nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself rather than a presenter instance.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

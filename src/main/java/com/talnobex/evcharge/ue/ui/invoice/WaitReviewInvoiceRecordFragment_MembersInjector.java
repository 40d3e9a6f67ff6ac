/*
 * Fills a WaitReviewInvoiceRecordFragment's presenter from a provider. The constructor or create
 * stores the provider. injectMembers throws a NullPointerException for a null fragment, and
 * otherwise hands the fragment and provider to BaseIIFragment_MembersInjector.injectMPresenter,
 * which sets mPresenter. The provider is asked again on each injection rather than cached here.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.WaitReviewInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class WaitReviewInvoiceRecordFragment_MembersInjector implements MembersInjector<WaitReviewInvoiceRecordFragment> {
  private final Provider<WaitReviewInvoiceRecordPresenter> mPresenterProvider;

  public WaitReviewInvoiceRecordFragment_MembersInjector(Provider<WaitReviewInvoiceRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitReviewInvoiceRecordFragment> create(Provider<WaitReviewInvoiceRecordPresenter> mPresenterProvider) {
    return new WaitReviewInvoiceRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitReviewInvoiceRecordFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

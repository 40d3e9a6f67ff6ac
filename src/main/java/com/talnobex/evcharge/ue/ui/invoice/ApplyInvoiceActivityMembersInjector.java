/*
 * Fills in an ApplyInvoiceActivity as a Dagger MembersInjector. The constructor or create keeps a
 * Provider of InvoiceBookPresenter, and injectMembers passes the target and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.InvoiceBookPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyInvoiceActivityMembersInjector implements MembersInjector<ApplyInvoiceActivity> {
  private final Provider<InvoiceBookPresenter> presenterProvider;

  public ApplyInvoiceActivityMembersInjector(Provider<InvoiceBookPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyInvoiceActivity> create(
      Provider<InvoiceBookPresenter> mPresenterProvider) {
    return new ApplyInvoiceActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyInvoiceActivity instance) {
    // A null target fails at once with a NullPointerException and never reaches the shared
    // injectPresenter call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

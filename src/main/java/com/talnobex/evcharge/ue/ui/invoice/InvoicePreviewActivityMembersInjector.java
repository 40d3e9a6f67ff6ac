/*
 * Fills in an InvoicePreviewActivity as a Dagger MembersInjector. The constructor or create stores
 * a Provider of InvoicePreviewPresenter, and injectMembers forwards the target and that provider
 * to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.InvoicePreviewPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoicePreviewActivityMembersInjector implements MembersInjector<InvoicePreviewActivity> {
  private final Provider<InvoicePreviewPresenter> presenterProvider;

  public InvoicePreviewActivityMembersInjector(Provider<InvoicePreviewPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvoicePreviewActivity> create(
      Provider<InvoicePreviewPresenter> mPresenterProvider) {
    return new InvoicePreviewActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoicePreviewActivity instance) {
    // A null target is rejected here with a NullPointerException, before the shared
    // injectPresenter call can see it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

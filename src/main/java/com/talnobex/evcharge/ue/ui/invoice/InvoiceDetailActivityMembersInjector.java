/*
 * Fills in an InvoiceDetailActivity as a Dagger MembersInjector. The constructor or create stores
 * a Provider of InvoiceDetailPresenter, and injectMembers forwards the target and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.InvoiceDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceDetailActivityMembersInjector implements MembersInjector<InvoiceDetailActivity> {
  private final Provider<InvoiceDetailPresenter> presenterProvider;

  public InvoiceDetailActivityMembersInjector(
      Provider<InvoiceDetailPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvoiceDetailActivity> create(
      Provider<InvoiceDetailPresenter> mPresenterProvider) {
    return new InvoiceDetailActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailActivity instance) {
    // A null target is rejected here with a NullPointerException, before the shared
    // injectPresenter call can see it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

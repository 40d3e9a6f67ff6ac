/*
 * Dagger members injector for AddInvoiceActivity: the constructor or create captures a presenter
 * provider, and injectMembers passes that provider to
 * BaseIIActivity_MembersInjector.injectPresenter for the given activity.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.AddInvoicePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AddInvoiceActivityMembersInjector implements MembersInjector<AddInvoiceActivity> {
  private final Provider<AddInvoicePresenter> presenterProvider;

  public AddInvoiceActivityMembersInjector(Provider<AddInvoicePresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddInvoiceActivity> create(
      Provider<AddInvoicePresenter> mPresenterProvider) {
    return new AddInvoiceActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddInvoiceActivity instance) {
    // A null activity fails here with a NullPointerException carrying this message, before the
    // provider is handed on.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

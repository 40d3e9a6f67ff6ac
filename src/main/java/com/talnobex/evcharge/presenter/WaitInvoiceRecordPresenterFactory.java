package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new InvoicePresenter from the current TtApi and then runs member
 * injection on it. Injected fields are therefore set only after the constructor has finished.
 */
public final class WaitInvoiceRecordPresenterFactory implements Factory<InvoicePresenter> {
  private final MembersInjector<InvoicePresenter> membersInjector;

  private final Provider<TtApi> ttApiProvider;

  public WaitInvoiceRecordPresenterFactory(
      MembersInjector<InvoicePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public InvoicePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new InvoicePresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that wraps both dependencies in a new factory. No instance is created until
   * get() is called.
   */
  public static Factory<InvoicePresenter> create(
      MembersInjector<InvoicePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new WaitInvoiceRecordPresenterFactory(membersInjector, ttApiProvider);
  }
}

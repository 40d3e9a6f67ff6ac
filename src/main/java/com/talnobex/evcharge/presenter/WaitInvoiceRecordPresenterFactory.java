package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new WaitInvoiceRecordPresenter from the current TtApi and then runs member
 * injection on it. Injected fields are therefore set only after the constructor has finished.
 */
public final class WaitInvoiceRecordPresenterFactory implements Factory<WaitInvoiceRecordPresenter> {
  private final MembersInjector<WaitInvoiceRecordPresenter> membersInjector;

  private final Provider<TtApi> ttApiProvider;

  public WaitInvoiceRecordPresenterFactory(
      MembersInjector<WaitInvoiceRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public WaitInvoiceRecordPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new WaitInvoiceRecordPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that wraps both dependencies in a new factory. No instance is created until
   * get() is called.
   */
  public static Factory<WaitInvoiceRecordPresenter> create(
      MembersInjector<WaitInvoiceRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new WaitInvoiceRecordPresenterFactory(membersInjector, ttApiProvider);
  }
}

/*
 * Builds WaitInvoiceRecordPresenter instances for Dagger. get() takes a TTApi from the provider,
 * hands it to the presenter's constructor, then runs the members injector on the new object before
 * returning it. Each get() call makes a fresh presenter, and create() is the static way to pair
 * the injector and provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WaitInvoiceRecordPresenter_Factory implements Factory<WaitInvoiceRecordPresenter> {
  private final MembersInjector<WaitInvoiceRecordPresenter> waitInvoiceRecordPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public WaitInvoiceRecordPresenter_Factory(
      MembersInjector<WaitInvoiceRecordPresenter> waitInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.waitInvoiceRecordPresenterMembersInjector = waitInvoiceRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public WaitInvoiceRecordPresenter get() {
    // Constructor injection comes first and field or method injection second, so members are
    // injected into an already built presenter.
    return MembersInjectors.injectMembers(
        waitInvoiceRecordPresenterMembersInjector, new WaitInvoiceRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<WaitInvoiceRecordPresenter> create(
      MembersInjector<WaitInvoiceRecordPresenter> waitInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new WaitInvoiceRecordPresenter_Factory(
        waitInvoiceRecordPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory for UnInvoiceRecordPresenter. Each get() builds a new presenter from the
 * provider's TTApi and passes it through the members injector before returning it. create() is a
 * static wrapper around the constructor for generated component code.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UnInvoiceRecordPresenter_Factory implements Factory<UnInvoiceRecordPresenter> {
  private final MembersInjector<UnInvoiceRecordPresenter>
      unInvoiceRecordPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public UnInvoiceRecordPresenter_Factory(
      MembersInjector<UnInvoiceRecordPresenter> unInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.unInvoiceRecordPresenterMembersInjector = unInvoiceRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public UnInvoiceRecordPresenter get() {
    // The instance is constructed before injection, so the injector always receives a fully
    // constructed presenter.
    return MembersInjectors.injectMembers(
        unInvoiceRecordPresenterMembersInjector, new UnInvoiceRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<UnInvoiceRecordPresenter> create(
      MembersInjector<UnInvoiceRecordPresenter> unInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new UnInvoiceRecordPresenter_Factory(
        unInvoiceRecordPresenterMembersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new presenter from the provided TTApi, then runs members
 * injection on it.
 */
public final class InvoiceDetailPresenter_Factory
    implements Factory<InvoiceDetailPresenter> {
  private final MembersInjector<InvoiceDetailPresenter> invoiceDetailPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public InvoiceDetailPresenter_Factory(
      MembersInjector<InvoiceDetailPresenter> invoiceDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.invoiceDetailPresenterMembersInjector = invoiceDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public InvoiceDetailPresenter get() {
    return MembersInjectors.injectMembers(
        invoiceDetailPresenterMembersInjector,
        new InvoiceDetailPresenter(ttApiProvider.get()));
  }

  /**
   * Static creator taking the same two arguments as the constructor.
   */
  public static Factory<InvoiceDetailPresenter> create(
      MembersInjector<InvoiceDetailPresenter> invoiceDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new InvoiceDetailPresenter_Factory(
        invoiceDetailPresenterMembersInjector, ttApiProvider);
  }
}

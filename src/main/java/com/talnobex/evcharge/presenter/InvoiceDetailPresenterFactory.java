package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

/**
 * Builds InvoiceDetailPresenter instances from an injected TtApi provider.
 */
public final class InvoiceDetailPresenterFactory implements e.m.e_2<InvoiceDetailPresenter> {
  private final e.g_2<InvoiceDetailPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public InvoiceDetailPresenterFactory(
      e.g_2<InvoiceDetailPresenter> invoiceDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = invoiceDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public InvoiceDetailPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to e.m.j_2.b and returns that result.
    return e.m.j_2.b(
        membersInjector, new InvoiceDetailPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static e.m.e_2<InvoiceDetailPresenter> create(
      e.g_2<InvoiceDetailPresenter> invoiceDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new InvoiceDetailPresenterFactory(invoiceDetailPresenterMembersInjector, ttApiProvider);
  }
}

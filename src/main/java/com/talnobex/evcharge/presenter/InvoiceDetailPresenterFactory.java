/*
 * Dagger factory for InvoiceDetailPresenter. It keeps a members injector and a TtApi provider, and
 * get() builds a new presenter from the provider's TtApi and runs the injector over it. Callers
 * therefore never share an instance through this factory.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

public final class InvoiceDetailPresenterFactory implements dagger.internal.Factory<InvoiceDetailPresenter> {
  /**
   * Runs after the constructor, so its members are set on a presenter whose ttApi already exists.
   */
  private final dagger.MembersInjector<InvoiceDetailPresenter> membersInjector;

  private final Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  public InvoiceDetailPresenterFactory(
      dagger.MembersInjector<InvoiceDetailPresenter> invoiceDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    this.membersInjector = invoiceDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public InvoiceDetailPresenter get() {
    // Each call makes a new presenter with the provider's current TtApi, then passes it with
    // membersInjector to dagger.internal.MembersInjectors.injectMembers and returns that result.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new InvoiceDetailPresenter(ttApiProvider.get()));
  }

  /**
   * Returns a new factory on every call; nothing is cached here.
   */
  public static dagger.internal.Factory<InvoiceDetailPresenter> create(
      dagger.MembersInjector<InvoiceDetailPresenter> invoiceDetailPresenterMembersInjector,
      Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider) {
    return new InvoiceDetailPresenterFactory(invoiceDetailPresenterMembersInjector, ttApiProvider);
  }
}

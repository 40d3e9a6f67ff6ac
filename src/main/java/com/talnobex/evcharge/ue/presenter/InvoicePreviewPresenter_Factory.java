/*
 * Builds InvoicePreviewPresenter instances for Dagger. Each get() takes a TTApi from its provider,
 * constructs a new presenter with it, and runs the members injector on that presenter before
 * returning it. create wraps the same two dependencies in a new factory, so callers do not use the
 * constructor directly.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvoicePreviewPresenter_Factory
    implements Factory<InvoicePreviewPresenter> {
  private final MembersInjector<InvoicePreviewPresenter> invoicePreviewPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public InvoicePreviewPresenter_Factory(
      MembersInjector<InvoicePreviewPresenter> invoicePreviewPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.invoicePreviewPresenterMembersInjector = invoicePreviewPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  /**
   * Returns a fresh presenter on every call and caches nothing, so each caller gets its own tag.
   */
  @Override
  public InvoicePreviewPresenter get() {
    return MembersInjectors.injectMembers(
        invoicePreviewPresenterMembersInjector,
        new InvoicePreviewPresenter(ttApiProvider.get()));
  }

  public static Factory<InvoicePreviewPresenter> create(
      MembersInjector<InvoicePreviewPresenter> invoicePreviewPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new InvoicePreviewPresenter_Factory(
        invoicePreviewPresenterMembersInjector, ttApiProvider);
  }
}

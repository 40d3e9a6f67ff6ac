/*
 * Builds IsInvoiceRecordPresenter instances for Dagger. Each get() takes a TTApi from its
 * provider, constructs a new presenter with it, and runs the members injector on that presenter
 * before returning it. create wraps the same two dependencies in a new factory, so callers do not
 * use the constructor directly.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IsInvoiceRecordPresenter_Factory
    implements Factory<IsInvoiceRecordPresenter> {
  private final MembersInjector<IsInvoiceRecordPresenter> isInvoiceRecordPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public IsInvoiceRecordPresenter_Factory(
      MembersInjector<IsInvoiceRecordPresenter> isInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.isInvoiceRecordPresenterMembersInjector = isInvoiceRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  /**
   * Returns a fresh presenter on every call and caches nothing, so each caller gets its own tags
   * and page counter.
   */
  @Override
  public IsInvoiceRecordPresenter get() {
    return MembersInjectors.injectMembers(
        isInvoiceRecordPresenterMembersInjector,
        new IsInvoiceRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<IsInvoiceRecordPresenter> create(
      MembersInjector<IsInvoiceRecordPresenter> isInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new IsInvoiceRecordPresenter_Factory(
        isInvoiceRecordPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory for UnInvoiceRecordPresenter. create stores a members injector and a TtApi
 * provider, and every get call builds a new presenter from the provider's TtApi and passes it to
 * the injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UnInvoiceRecordPresenterFactory implements Factory<UnInvoiceRecordPresenter> {
  private final MembersInjector<UnInvoiceRecordPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public UnInvoiceRecordPresenterFactory(
      MembersInjector<UnInvoiceRecordPresenter> unInvoiceRecordPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = unInvoiceRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public UnInvoiceRecordPresenter get() {
    // The provider is consulted on each call, so each presenter receives its own lookup of TtApi
    // rather than one captured when the factory was built.
    return MembersInjectors.injectMembers(
        membersInjector, new UnInvoiceRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<UnInvoiceRecordPresenter> create(
      MembersInjector<UnInvoiceRecordPresenter> unInvoiceRecordPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new UnInvoiceRecordPresenterFactory(unInvoiceRecordPresenterMembersInjector, ttApiProvider);
  }
}

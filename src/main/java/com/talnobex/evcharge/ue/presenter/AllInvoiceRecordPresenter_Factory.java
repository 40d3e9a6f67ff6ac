/*
 * Dagger Factory for AllInvoiceRecordPresenter. Each get() call constructs a new presenter with
 * the TTApi from ttApiProvider, then runs the members injector on it so field injection is done
 * before the presenter is handed out.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllInvoiceRecordPresenter_Factory implements Factory<AllInvoiceRecordPresenter> {
  private final MembersInjector<AllInvoiceRecordPresenter> allInvoiceRecordPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public AllInvoiceRecordPresenter_Factory(
      MembersInjector<AllInvoiceRecordPresenter> allInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.allInvoiceRecordPresenterMembersInjector = allInvoiceRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AllInvoiceRecordPresenter get() {
    // injectMembers returns the same presenter it was given, after its injected fields have been
    // set.
    return MembersInjectors.injectMembers(
        allInvoiceRecordPresenterMembersInjector, new AllInvoiceRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<AllInvoiceRecordPresenter> create(
      MembersInjector<AllInvoiceRecordPresenter> allInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AllInvoiceRecordPresenter_Factory(allInvoiceRecordPresenterMembersInjector, ttApiProvider);
  }
}

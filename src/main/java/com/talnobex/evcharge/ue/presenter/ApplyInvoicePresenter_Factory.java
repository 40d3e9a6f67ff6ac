/*
 * Dagger Factory for ApplyInvoicePresenter. Each get() call builds a new presenter around the
 * TTApi taken from ttApiProvider, then passes it through the members injector so its injected
 * fields are filled before it is returned.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApplyInvoicePresenter_Factory implements Factory<ApplyInvoicePresenter> {
  private final MembersInjector<ApplyInvoicePresenter> applyInvoicePresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public ApplyInvoicePresenter_Factory(
      MembersInjector<ApplyInvoicePresenter> applyInvoicePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.applyInvoicePresenterMembersInjector = applyInvoicePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ApplyInvoicePresenter get() {
    // injectMembers returns the presenter it was given, once field injection on it is complete.
    return MembersInjectors.injectMembers(
        applyInvoicePresenterMembersInjector, new ApplyInvoicePresenter(ttApiProvider.get()));
  }

  public static Factory<ApplyInvoicePresenter> create(
      MembersInjector<ApplyInvoicePresenter> applyInvoicePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new ApplyInvoicePresenter_Factory(applyInvoicePresenterMembersInjector, ttApiProvider);
  }
}

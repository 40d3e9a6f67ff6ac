/*
 * Dagger Factory for AddInvoicePresenter. Each get() call creates a new presenter with the TTApi
 * supplied by ttApiProvider, then passes it through the members injector so its injected fields
 * are set before it is returned.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddInvoicePresenter_Factory implements Factory<AddInvoicePresenter> {
  private final MembersInjector<AddInvoicePresenter> addInvoicePresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public AddInvoicePresenter_Factory(
      MembersInjector<AddInvoicePresenter> addInvoicePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.addInvoicePresenterMembersInjector = addInvoicePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AddInvoicePresenter get() {
    return MembersInjectors.injectMembers(
        addInvoicePresenterMembersInjector, new AddInvoicePresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that wraps the given injector and provider in a new factory. It keeps no
   * instance between calls.
   */
  public static Factory<AddInvoicePresenter> create(
      MembersInjector<AddInvoicePresenter> addInvoicePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AddInvoicePresenter_Factory(addInvoicePresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Creates InvoiceBookPresenter instances for Dagger by building each one with a TtApi from the
 * provider and then passing it through the members injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for InvoiceBookPresenter. Every get() builds a new presenter.
 */
public final class ApplyInvoicePresenterFactory implements dagger.internal.Factory<InvoiceBookPresenter> {
  private final dagger.MembersInjector<InvoiceBookPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public ApplyInvoicePresenterFactory(dagger.MembersInjector<InvoiceBookPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public InvoiceBookPresenter get() {
    // A TtApi is requested from the provider on every call. The constructor runs before member
    // injection, so fields filled by injection are still unset while the constructor executes.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new InvoiceBookPresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<InvoiceBookPresenter> create(dagger.MembersInjector<InvoiceBookPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new ApplyInvoicePresenterFactory(membersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for ApplyInvoicePresenter. Every get() builds a new presenter.
 */
public final class ApplyInvoicePresenterFactory implements dagger.internal.Factory<ApplyInvoicePresenter> {
  private final dagger.MembersInjector<ApplyInvoicePresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public ApplyInvoicePresenterFactory(dagger.MembersInjector<ApplyInvoicePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ApplyInvoicePresenter get() {
    // TtApi is passed through the constructor first. Member injection then fills the new
    // instance's remaining fields.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new ApplyInvoicePresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<ApplyInvoicePresenter> create(dagger.MembersInjector<ApplyInvoicePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new ApplyInvoicePresenterFactory(membersInjector, ttApiProvider);
  }
}

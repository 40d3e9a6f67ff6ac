/*
 * Builds WaitReviewInvoiceRecordPresenter instances for Dagger. get() takes a TTApi from the
 * provider, constructs a new presenter with it, and then runs the members injector on that
 * presenter before returning it. create() is the static entry that combines the injector and the
 * provider into a new factory, and each get() call makes a separate presenter.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WaitReviewInvoiceRecordPresenter_Factory implements Factory<WaitReviewInvoiceRecordPresenter> {
  private final MembersInjector<WaitReviewInvoiceRecordPresenter>
      waitReviewInvoiceRecordPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public WaitReviewInvoiceRecordPresenter_Factory(
      MembersInjector<WaitReviewInvoiceRecordPresenter>
          waitReviewInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.waitReviewInvoiceRecordPresenterMembersInjector =
        waitReviewInvoiceRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public WaitReviewInvoiceRecordPresenter get() {
    return MembersInjectors.injectMembers(
        waitReviewInvoiceRecordPresenterMembersInjector,
        new WaitReviewInvoiceRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<WaitReviewInvoiceRecordPresenter> create(
      MembersInjector<WaitReviewInvoiceRecordPresenter>
          waitReviewInvoiceRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new WaitReviewInvoiceRecordPresenter_Factory(
        waitReviewInvoiceRecordPresenterMembersInjector, ttApiProvider);
  }
}

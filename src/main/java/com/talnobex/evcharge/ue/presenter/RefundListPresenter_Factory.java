/*
 * Dagger factory for RefundListPresenter. It holds the members injector and the TTApi provider,
 * and on each get() builds a presenter from a newly obtained TTApi and injects its members.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefundListPresenter_Factory implements Factory<RefundListPresenter> {
  private final MembersInjector<RefundListPresenter> refundListPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public RefundListPresenter_Factory(
      MembersInjector<RefundListPresenter> refundListPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.refundListPresenterMembersInjector = refundListPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public RefundListPresenter get() {
    // The order matters: the constructor sets the API before member injection runs, and the
    // injected instance itself is what get() returns.
    return MembersInjectors.injectMembers(
        refundListPresenterMembersInjector, new RefundListPresenter(ttApiProvider.get()));
  }

  public static Factory<RefundListPresenter> create(
      MembersInjector<RefundListPresenter> refundListPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new RefundListPresenter_Factory(refundListPresenterMembersInjector, ttApiProvider);
  }
}

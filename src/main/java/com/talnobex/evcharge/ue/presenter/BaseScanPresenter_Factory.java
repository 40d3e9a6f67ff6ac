/*
 * Generic Dagger factory for BaseScanPresenter bound to a view contract type T. get() builds a
 * presenter from the provided TTApi and runs the members injector on it before returning it. The
 * static create method carries the same type parameter, so the caller fixes T.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.contract.IBaseScanContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BaseScanPresenter_Factory<T extends IBaseScanContract>
    implements Factory<BaseScanPresenter<T>> {
  private final MembersInjector<BaseScanPresenter<T>> baseScanPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public BaseScanPresenter_Factory(
      MembersInjector<BaseScanPresenter<T>> baseScanPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.baseScanPresenterMembersInjector = baseScanPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public BaseScanPresenter<T> get() {
    // T only narrows the view type. The same TTApi provider serves every T.
    return MembersInjectors.injectMembers(
        baseScanPresenterMembersInjector, new BaseScanPresenter<T>(ttApiProvider.get()));
  }

  public static <T extends IBaseScanContract> Factory<BaseScanPresenter<T>> create(
      MembersInjector<BaseScanPresenter<T>> baseScanPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new BaseScanPresenter_Factory<T>(baseScanPresenterMembersInjector, ttApiProvider);
  }
}

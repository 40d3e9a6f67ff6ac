/*
 * Produces RefundFialDetailPresenter objects for Dagger by constructing each one with a TTApi
 * taken from the provider and then applying the members injector to it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefundFialDetailPresenter_Factory implements Factory<RefundFialDetailPresenter> {
  private final MembersInjector<RefundFialDetailPresenter> refundFialDetailPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public RefundFialDetailPresenter_Factory(
      MembersInjector<RefundFialDetailPresenter> refundFialDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.refundFialDetailPresenterMembersInjector = refundFialDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public RefundFialDetailPresenter get() {
    // Member injection runs on every new instance, after the constructor has stored the TTApi.
    return MembersInjectors.injectMembers(
        refundFialDetailPresenterMembersInjector, new RefundFialDetailPresenter(ttApiProvider.get()));
  }

  /**
   * Same as the public constructor, but returns the factory typed as Factory.
   */
  public static Factory<RefundFialDetailPresenter> create(
      MembersInjector<RefundFialDetailPresenter> refundFialDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new RefundFialDetailPresenter_Factory(refundFialDetailPresenterMembersInjector, ttApiProvider);
  }
}

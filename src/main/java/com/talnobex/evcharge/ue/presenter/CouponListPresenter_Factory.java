/*
 * Builds CouponListPresenter instances for dependency injection; the constructor keeps the members
 * injector and the TTApi provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  private final MembersInjector<CouponListPresenter> couponListPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public CouponListPresenter_Factory(MembersInjector<CouponListPresenter> couponListPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
    this.couponListPresenterMembersInjector = couponListPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CouponListPresenter get() {  
    // Each call creates a new presenter with a TTApi from the provider, then passes it through the
    // members injector, so member injection runs after the constructor has finished.
    return MembersInjectors.injectMembers(
        couponListPresenterMembersInjector, new CouponListPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<CouponListPresenter> create(MembersInjector<CouponListPresenter> couponListPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
    return new CouponListPresenter_Factory(couponListPresenterMembersInjector, ttApiProvider);
  }
}

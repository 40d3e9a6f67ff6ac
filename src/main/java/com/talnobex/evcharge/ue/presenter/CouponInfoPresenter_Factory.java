/*
 * Builds CouponInfoPresenter instances for dependency injection; the constructor keeps the members
 * injector and the TTApi provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponInfoPresenter_Factory implements Factory<CouponInfoPresenter> {
  private final MembersInjector<CouponInfoPresenter> couponInfoPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public CouponInfoPresenter_Factory(MembersInjector<CouponInfoPresenter> couponInfoPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
    this.couponInfoPresenterMembersInjector = couponInfoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CouponInfoPresenter get() {  
    // Each call creates a new presenter with a TTApi taken from the provider, then runs the
    // members injector on it. Constructor injection therefore happens first, and member injection
    // follows on the finished object.
    return MembersInjectors.injectMembers(
        couponInfoPresenterMembersInjector, new CouponInfoPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<CouponInfoPresenter> create(MembersInjector<CouponInfoPresenter> couponInfoPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
    return new CouponInfoPresenter_Factory(couponInfoPresenterMembersInjector, ttApiProvider);
  }
}

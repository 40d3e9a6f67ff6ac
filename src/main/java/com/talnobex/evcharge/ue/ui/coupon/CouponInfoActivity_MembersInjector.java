/*
 * Dagger members injector that fills the presenter of a coupon info activity from a provider,
 * handing the work to the shared BaseIIActivity injector's injectMPresenter helper.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import com.talnobex.evcharge.ue.presenter.CouponInfoPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponInfoActivity_MembersInjector implements MembersInjector<CouponInfoActivity> {
  private final Provider<CouponInfoPresenter> mPresenterProvider;

  public CouponInfoActivity_MembersInjector(Provider<CouponInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponInfoActivity> create(
      Provider<CouponInfoPresenter> mPresenterProvider) {
    return new CouponInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponInfoActivity instance) {
    // A null target is rejected with a NullPointerException before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a resolved presenter, so the base helper decides
    // when to obtain one.
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

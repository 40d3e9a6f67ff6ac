/*
 * Dagger members injector that fills the presenter of the coupon list activity from a provider,
 * handing the work to the shared BaseIIActivity injector's injectMPresenter helper.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import com.talnobex.evcharge.ue.presenter.CouponListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListActivity_MembersInjector implements MembersInjector<CouponListActivity> {
  private final Provider<CouponListPresenter> mPresenterProvider;

  public CouponListActivity_MembersInjector(Provider<CouponListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponListActivity> create(
      Provider<CouponListPresenter> mPresenterProvider) {
    return new CouponListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponListActivity instance) {
    // A null target is rejected with a NullPointerException before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a resolved presenter, so the base helper decides
    // when to obtain one.
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

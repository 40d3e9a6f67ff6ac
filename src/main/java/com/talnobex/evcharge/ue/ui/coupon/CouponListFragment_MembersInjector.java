/*
 * Dagger members injector that fills the presenter of the coupon list fragment from a provider,
 * handing the work to the BaseFragment injector's injectMPresenter helper.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import com.talnobex.evcharge.ue.presenter.CouponListPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListFragment_MembersInjector implements MembersInjector<CouponListFragment> {
  private final Provider<CouponListPresenter> mPresenterProvider;

  public CouponListFragment_MembersInjector(Provider<CouponListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponListFragment> create(
      Provider<CouponListPresenter> mPresenterProvider) {
    return new CouponListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponListFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a resolved presenter, so the base helper decides
    // when to obtain one.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Dagger members injector for CouponListFragment. It keeps a provider of UserActivityPresenter and
 * passes the fragment and that provider to the base fragment's injector, which sets the presenter.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import com.talnobex.evcharge.presenter.UserActivityPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CouponListFragmentMembersInjector implements MembersInjector<CouponListFragment> {
    private final Provider<UserActivityPresenter> presenterProvider;

    public CouponListFragmentMembersInjector(Provider<UserActivityPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<CouponListFragment> create(Provider<UserActivityPresenter> mPresenterProvider) {
        return new CouponListFragmentMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CouponListFragment instance) {
        // A null fragment fails here with this message before anything is injected.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

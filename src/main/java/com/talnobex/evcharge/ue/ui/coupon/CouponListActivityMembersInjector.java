/*
 * Dagger members injector for CouponListActivity. It keeps a provider of UserActivityPresenter and
 * passes the activity and that provider to the base activity's injector, which sets the presenter.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import com.talnobex.evcharge.presenter.UserActivityPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CouponListActivityMembersInjector implements MembersInjector<CouponListActivity> {
    private final Provider<UserActivityPresenter> presenterProvider;

    public CouponListActivityMembersInjector(Provider<UserActivityPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<CouponListActivity> create(Provider<UserActivityPresenter> mPresenterProvider) {
        return new CouponListActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CouponListActivity instance) {
        // A null activity fails here with this message before anything is injected.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

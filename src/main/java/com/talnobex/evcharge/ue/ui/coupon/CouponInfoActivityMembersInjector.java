/*
 * Dagger members injector for CouponInfoActivity. It keeps a provider of ActivityPresenter and
 * passes the activity and that provider to the base activity's injector, which sets the presenter.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import com.talnobex.evcharge.presenter.ActivityPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CouponInfoActivityMembersInjector implements MembersInjector<CouponInfoActivity> {
    private final Provider<ActivityPresenter> presenterProvider;

    public CouponInfoActivityMembersInjector(Provider<ActivityPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<CouponInfoActivity> create(Provider<ActivityPresenter> mPresenterProvider) {
        return new CouponInfoActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CouponInfoActivity instance) {
        // A null activity fails here with this message before anything is injected.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

/*
 * Dagger factory that yields ActivityPresenter instances. get() asks the provider for a TtApi,
 * constructs a new ActivityPresenter with it, and runs the members injector over it before
 * returning. create is a static wrapper around the constructor, and each get() call gives a
 * separate presenter.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponInfoPresenterFactory implements Factory<ActivityPresenter> {
    private final MembersInjector<ActivityPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public CouponInfoPresenterFactory(MembersInjector<ActivityPresenter> couponInfoPresenterMembersInjector, Provider<TtApi> ttApiProvider){
        this.membersInjector=couponInfoPresenterMembersInjector;
        this.ttApiProvider=ttApiProvider;
    }

    @Override
    public ActivityPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector,
                new ActivityPresenter(ttApiProvider.get()));
    }

    public static Factory<ActivityPresenter> create(MembersInjector<ActivityPresenter> couponInfoPresenterMembersInjector,   Provider<TtApi> ttApiProvider) {
        return new CouponInfoPresenterFactory( couponInfoPresenterMembersInjector,  ttApiProvider);
    }
}

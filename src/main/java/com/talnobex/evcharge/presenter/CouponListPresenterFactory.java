/*
 * Both dependencies are fixed at construction and never replaced. get() keeps no instance, so
 * every call reads ttApiProvider again and returns a separate presenter.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. It builds a UserActivityPresenter from the provided TtApi, then runs field
 * injection on it.
 */
public final class CouponListPresenterFactory implements Factory<UserActivityPresenter> {
    private final MembersInjector<UserActivityPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public CouponListPresenterFactory(MembersInjector<UserActivityPresenter> membersInjector,
                                      Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public UserActivityPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new UserActivityPresenter(ttApiProvider.get()));
    }

    /**
     * Static counterpart of the constructor, typed as Factory<UserActivityPresenter>; it stores
     * the arguments without checking them.
     */
    public static Factory<UserActivityPresenter> create(
            MembersInjector<UserActivityPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new CouponListPresenterFactory(membersInjector, ttApiProvider);
    }
}

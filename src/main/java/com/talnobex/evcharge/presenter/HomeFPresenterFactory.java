/*
 * Dagger factory for HomePresenter: the TtApi from the provider feeds the @Inject constructor, and
 * member injection then completes the object.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new HomePresenter from ttApiProvider and returns the result of dagger.internal.MembersInjectors.injectMembers
 * with membersInjector.
 */
public final class HomeFPresenterFactory implements dagger.internal.Factory<HomePresenter> {
    /**
     * Fills injectable fields and methods on each HomePresenter after construction.
     */
    private final dagger.MembersInjector<HomePresenter> membersInjector;
    /**
     * Asked again on every get(); this class keeps no TtApi of its own.
     */
    private final Provider<TtApi> ttApiProvider;

    public HomeFPresenterFactory(dagger.MembersInjector<HomePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public HomePresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new HomePresenter(ttApiProvider.get()));
    }

    /**
     * Static shortcut for the constructor, typed as the Factory interface.
     */
    public static dagger.internal.Factory<HomePresenter> create(
            dagger.MembersInjector<HomePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new HomeFPresenterFactory(membersInjector, ttApiProvider);
    }
}

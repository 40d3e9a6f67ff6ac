/*
 * Supplies StationInfoPresenter objects to Dagger: the provider's TtApi feeds the @Inject
 * constructor, and member injection then completes the object.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new StationInfoPresenter from ttApiProvider and returns the result of
 * dagger.internal.MembersInjectors.injectMembers with membersInjector.
 */
public final class StationInfoPresenterFactory implements dagger.internal.Factory<StationInfoPresenter> {
    /**
     * Fills injectable fields and methods on each new StationInfoPresenter.
     */
    private final dagger.MembersInjector<StationInfoPresenter> membersInjector;
    /**
     * Asked again on every get(); this factory holds no TtApi itself.
     */
    private final Provider<TtApi> ttApiProvider;

    public StationInfoPresenterFactory(dagger.MembersInjector<StationInfoPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public StationInfoPresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new StationInfoPresenter(ttApiProvider.get()));
    }

    /**
     * Static shortcut that does the same as the constructor and is typed as the Factory interface.
     */
    public static dagger.internal.Factory<StationInfoPresenter> create(
            dagger.MembersInjector<StationInfoPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new StationInfoPresenterFactory(membersInjector, ttApiProvider);
    }
}

/*
 * Supplies StationsMapPresenter instances to Dagger. Each get() builds a new presenter from the
 * TtApi that ttApiProvider returns, then runs membersInjector over it before handing it back. No
 * instance is kept.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationsMapPresenterFactory implements Factory<StationsMapPresenter> {
    private final MembersInjector<StationsMapPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public StationsMapPresenterFactory(MembersInjector<StationsMapPresenter> membersInjector,
                                       Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public StationsMapPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new StationsMapPresenter(ttApiProvider.get()));
    }

    /**
     * Static counterpart of the constructor; it stores the arguments unchecked.
     */
    public static Factory<StationsMapPresenter> create(
            MembersInjector<StationsMapPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new StationsMapPresenterFactory(membersInjector, ttApiProvider);
    }
}

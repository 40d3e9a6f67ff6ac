/*
 * Supplies RefundPresenter instances to Dagger. Each get() constructs a new one with the TtApi
 * from ttApiProvider, then runs membersInjector on it before returning. Nothing is cached.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefundPresenterFactory implements Factory<RefundPresenter> {
    private final MembersInjector<RefundPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public RefundPresenterFactory(MembersInjector<RefundPresenter> membersInjector,
                                  Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public RefundPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new RefundPresenter(ttApiProvider.get()));
    }

    /**
     * Static counterpart of the constructor, with no added checks.
     */
    public static Factory<RefundPresenter> create(
            MembersInjector<RefundPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new RefundPresenterFactory(membersInjector, ttApiProvider);
    }
}

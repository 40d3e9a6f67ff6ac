/*
 * Supplies TradingDetailPresenter instances. Each get call builds a new presenter around a TtApi
 * from the provider, runs member injection, and returns the injected object.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TradingDetailPresenter_Factory implements Factory<TradingDetailPresenter> {
    /**
     * Sets injected members once the constructor has run.
     */
    private final MembersInjector<TradingDetailPresenter> membersInjector;

    /**
     * Asked for a TtApi on every get call.
     */
    private final Provider<TtApi> ttApiProvider;

    public TradingDetailPresenter_Factory(MembersInjector<TradingDetailPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public TradingDetailPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new TradingDetailPresenter(ttApiProvider.get()));
    }

    /**
     * Static helper that forwards to the constructor.
     */
    public static Factory<TradingDetailPresenter> create(
            MembersInjector<TradingDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new TradingDetailPresenter_Factory(membersInjector, ttApiProvider);
    }
}

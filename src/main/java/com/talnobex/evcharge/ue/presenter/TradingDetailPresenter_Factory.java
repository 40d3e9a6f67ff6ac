/*
 * Dagger factory for TradingDetailPresenter. Each get() builds a new presenter with a TTApi taken
 * from the provider, then lets the members injector fill its injected members before returning it.
 * create() wraps the constructor for use by component code.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TradingDetailPresenter_Factory implements Factory<TradingDetailPresenter> {
    private final MembersInjector<TradingDetailPresenter> tradingDetailPresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public TradingDetailPresenter_Factory(MembersInjector<TradingDetailPresenter> tradingDetailPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
        this.tradingDetailPresenterMembersInjector = tradingDetailPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public TradingDetailPresenter get() {
        // Constructor injection happens first and member injection second, so the injector works
        // on an instance that is already built.
        return MembersInjectors.injectMembers(tradingDetailPresenterMembersInjector, new TradingDetailPresenter(ttApiProvider.get()));
    }

    public static Factory<TradingDetailPresenter> create(MembersInjector<TradingDetailPresenter> tradingDetailPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
        return new TradingDetailPresenter_Factory(tradingDetailPresenterMembersInjector, ttApiProvider);
    }
}

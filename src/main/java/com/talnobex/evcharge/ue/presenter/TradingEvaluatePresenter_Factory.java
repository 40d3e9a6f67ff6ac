/*
 * Dagger factory for TradingEvaluatePresenter. Each get() constructs a fresh presenter around the
 * TTApi from the provider, then runs the members injector on it before returning it. The static
 * create() wraps the constructor for component code.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TradingEvaluatePresenter_Factory implements Factory<TradingEvaluatePresenter> {
    private final MembersInjector<TradingEvaluatePresenter> tradingEvaluatePresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public TradingEvaluatePresenter_Factory(MembersInjector<TradingEvaluatePresenter> tradingEvaluatePresenterMembersInjector, Provider<TTApi> ttApiProvider) {
        this.tradingEvaluatePresenterMembersInjector = tradingEvaluatePresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public TradingEvaluatePresenter get() {
        // The presenter is built first and then handed to the injector, so member injection always
        // sees a constructed instance.
        return MembersInjectors.injectMembers(tradingEvaluatePresenterMembersInjector, new TradingEvaluatePresenter(ttApiProvider.get()));
    }

    public static Factory<TradingEvaluatePresenter> create(MembersInjector<TradingEvaluatePresenter> tradingEvaluatePresenterMembersInjector, Provider<TTApi> ttApiProvider) {
        return new TradingEvaluatePresenter_Factory(tradingEvaluatePresenterMembersInjector, ttApiProvider);
    }
}

/*
 * Supplies TradingEvaluatePresenter objects to Dagger, one new instance per get() with no caching.
 * The constructor receives a TtApi taken from the provider, and the members injector then fills
 * the remaining injected fields. create() builds the factory from those two dependencies.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TradingEvaluatePresenterFactory implements Factory<TradingEvaluatePresenter> {
    private final MembersInjector<TradingEvaluatePresenter> tradingEvaluatePresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public TradingEvaluatePresenterFactory(
            MembersInjector<TradingEvaluatePresenter> tradingEvaluatePresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.tradingEvaluatePresenterMembersInjector = tradingEvaluatePresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public TradingEvaluatePresenter get() {
        // injectMembers runs on the freshly built presenter and returns that same object.
        return MembersInjectors.injectMembers(
                tradingEvaluatePresenterMembersInjector, new TradingEvaluatePresenter(ttApiProvider.get()));
    }

    public static Factory<TradingEvaluatePresenter> create(
            MembersInjector<TradingEvaluatePresenter> tradingEvaluatePresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new TradingEvaluatePresenterFactory(tradingEvaluatePresenterMembersInjector, ttApiProvider);
    }
}

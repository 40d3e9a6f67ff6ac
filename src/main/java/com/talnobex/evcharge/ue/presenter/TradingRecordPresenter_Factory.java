/*
 * Dagger factory for TradingRecordPresenter. Each get() creates a new presenter with a TTApi from
 * the provider and then applies the members injector to it. The static create() simply calls the
 * constructor for component code.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TradingRecordPresenter_Factory implements Factory<TradingRecordPresenter> {
    private final MembersInjector<TradingRecordPresenter> tradingRecordPresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public TradingRecordPresenter_Factory(MembersInjector<TradingRecordPresenter> tradingRecordPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
        this.tradingRecordPresenterMembersInjector = tradingRecordPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public TradingRecordPresenter get() {
        // The constructor runs first and member injection second on the same new instance.
        return MembersInjectors.injectMembers(tradingRecordPresenterMembersInjector, new TradingRecordPresenter(ttApiProvider.get()));
    }

    public static Factory<TradingRecordPresenter> create(MembersInjector<TradingRecordPresenter> tradingRecordPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
        return new TradingRecordPresenter_Factory(tradingRecordPresenterMembersInjector, ttApiProvider);
    }
}

/*
 * Builds a new ChargeRecordPresenter for Dagger on every get(). Each call takes a fresh TtApi from
 * the provider for the constructor, then runs the members injector on the result, so constructor
 * and field injection both happen before the presenter is returned.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 扫描控制器工厂类
 */
public final class ChargeRecordPresenterFactory implements Factory<ChargeRecordPresenter> {
    /**
     * Holds the injector used on each new instance after it is built.
     */
    private final MembersInjector<ChargeRecordPresenter> scanPresenterMembersInjector;

    /**
     * This provider is asked once per get(), so each presenter gets whatever instance the provider
     * returns at that moment.
     */
    private final Provider<TtApi> ttApiProvider;

    public ChargeRecordPresenterFactory(
            MembersInjector<ChargeRecordPresenter> scanPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.scanPresenterMembersInjector = scanPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ChargeRecordPresenter get() {
        // Builds a new presenter with the provided TtApi, then injects its fields.
        return MembersInjectors.injectMembers(
                scanPresenterMembersInjector, new ChargeRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Only wraps the constructor and caches nothing, so every get() still builds a new presenter.
     */
    public static Factory<ChargeRecordPresenter> create(
            MembersInjector<ChargeRecordPresenter> scanPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new ChargeRecordPresenterFactory(scanPresenterMembersInjector, ttApiProvider);
    }
}

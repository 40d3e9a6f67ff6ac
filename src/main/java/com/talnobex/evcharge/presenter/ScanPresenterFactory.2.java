package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 扫描控制器工厂类
 */
public final class ScanPresenterFactory implements Factory<ScanPresenter> {
    /**
     * Holds the injector used on each new instance after it is built.
     */
    private final MembersInjector<ScanPresenter> scanPresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public ScanPresenterFactory(
            MembersInjector<ScanPresenter> scanPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.scanPresenterMembersInjector = scanPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ScanPresenter get() {
        // Builds a new presenter with the provided TtApi, then injects its fields.
        return MembersInjectors.injectMembers(
                scanPresenterMembersInjector, new ScanPresenter(ttApiProvider.get()));
    }

    public static Factory<ScanPresenter> create(
            MembersInjector<ScanPresenter> scanPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new ScanPresenterFactory(scanPresenterMembersInjector, ttApiProvider);
    }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds ScanPresenter2 despite this class's name. It constructs it with a TtApi from the
 * provider, then applies member injection.
 */
public final class ScanChargePresenter_Factory implements Factory<ScanPresenter2> {
    private final MembersInjector<ScanPresenter2> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public ScanChargePresenter_Factory(MembersInjector<ScanPresenter2> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ScanPresenter2 get() {
        return MembersInjectors.injectMembers(
                membersInjector, new ScanPresenter2(ttApiProvider.get()));
    }

    public static Factory<ScanPresenter2> create(
            MembersInjector<ScanPresenter2> membersInjector, Provider<TtApi> ttApiProvider) {
        return new ScanChargePresenter_Factory(membersInjector, ttApiProvider);
    }
}

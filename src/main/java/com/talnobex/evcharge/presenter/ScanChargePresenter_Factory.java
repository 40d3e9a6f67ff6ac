/*
 * A new ScanChargePresenter is built on every get call, with a fresh lookup of TtApi each time;
 * create simply forwards to the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds ScanChargePresenter. It constructs it with a TtApi from the
 * provider, then applies member injection.
 */
public final class ScanChargePresenter_Factory implements Factory<ScanChargePresenter> {
    /**
     * Applied after construction to set the presenter's injected members.
     */
    private final MembersInjector<ScanChargePresenter> membersInjector;

    /**
     * Read once per get call and not cached here.
     */
    private final Provider<TtApi> ttApiProvider;

    public ScanChargePresenter_Factory(MembersInjector<ScanChargePresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ScanChargePresenter get() {
        // Construction comes before injection, so injected members are unset while the constructor
        // runs.
        return MembersInjectors.injectMembers(
                membersInjector, new ScanChargePresenter(ttApiProvider.get()));
    }

    public static Factory<ScanChargePresenter> create(
            MembersInjector<ScanChargePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new ScanChargePresenter_Factory(membersInjector, ttApiProvider);
    }
}

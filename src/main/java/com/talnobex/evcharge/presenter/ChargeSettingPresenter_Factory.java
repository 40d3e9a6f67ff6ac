/*
 * Supplies ChargeModePresenter instances for Dagger. get() constructs a presenter from the
 * provider's TtApi and then lets the members injector fill its injectable members, returning that
 * same object. create() builds the factory from a members injector and a TtApi provider.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChargeSettingPresenter_Factory implements Factory<ChargeModePresenter> {
    private final MembersInjector<ChargeModePresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public ChargeSettingPresenter_Factory(MembersInjector<ChargeModePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ChargeModePresenter get() {
        // Constructor injection happens first and member injection second, so each returned
        // presenter has both applied.
        return MembersInjectors.injectMembers(
                membersInjector, new ChargeModePresenter(ttApiProvider.get()));
    }

    public static Factory<ChargeModePresenter> create(
            MembersInjector<ChargeModePresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new ChargeSettingPresenter_Factory(membersInjector, ttApiProvider);
    }
}

/*
 * Dagger factory for BatteryAssessPresenter. get() builds a fresh presenter from the TtApi
 * provider on every call and applies the members injector to it before returning it. The static
 * create method simply wraps the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BatteryPresenterFactory implements Factory<BatteryAssessPresenter> {
    private final MembersInjector<BatteryAssessPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public BatteryPresenterFactory(MembersInjector<BatteryAssessPresenter> batteryPresenterMembersInjector, Provider<TtApi> ttApiProvider){
        this.membersInjector=batteryPresenterMembersInjector;
        this.ttApiProvider=ttApiProvider;
    }

    @Override
    public BatteryAssessPresenter get() {
        // Nothing is cached here, so two get() calls return two distinct presenters, each with its
        // members injected.
        return MembersInjectors.injectMembers(this.membersInjector,new BatteryAssessPresenter(ttApiProvider.get()));
    }

    public static Factory<BatteryAssessPresenter> create(MembersInjector<BatteryAssessPresenter> batteryPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
        return new BatteryPresenterFactory( batteryPresenterMembersInjector,  ttApiProvider);
    }
}

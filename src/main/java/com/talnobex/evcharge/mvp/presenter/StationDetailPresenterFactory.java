/*
 * Builds ChargeStationDetailPresenter instances. Each get asks the provider for a TtApi, passes it
 * to the presenter's constructor, then runs the members injector on the new object before
 * returning it.
 */
package com.talnobex.evcharge.mvp.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.presenter.ChargeStationDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationDetailPresenterFactory implements Factory<ChargeStationDetailPresenter> {
    private final MembersInjector<ChargeStationDetailPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public StationDetailPresenterFactory(MembersInjector<ChargeStationDetailPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ChargeStationDetailPresenter get() {
        // Constructor injection comes first, and the members injector then fills the injected
        // fields on the finished object. Every call yields a fresh presenter.
        return MembersInjectors.injectMembers(membersInjector, new ChargeStationDetailPresenter(ttApiProvider.get()));
    }

    public static Factory<ChargeStationDetailPresenter> create(
            MembersInjector<ChargeStationDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new StationDetailPresenterFactory(membersInjector, ttApiProvider);
    }
}

/*
 * Supplies BillPresenter instances to Dagger's graph. The constructor receives the TtApi, and
 * injectable fields are filled in afterwards.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new BillPresenter with a TtApi from ttApiProvider and returns what
 * dagger.internal.MembersInjectors.injectMembers gives back for it and membersInjector.
 */
public final class ChargeStationPresenterFactory implements dagger.internal.Factory<BillPresenter> {
    /**
     * Fills the new presenter's injectable members after it is constructed.
     */
    private final dagger.MembersInjector<BillPresenter> membersInjector;
    /**
     * Queried on each get() and never cached here.
     */
    private final Provider<TtApi> ttApiProvider;

    public ChargeStationPresenterFactory(dagger.MembersInjector<BillPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public BillPresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new BillPresenter(ttApiProvider.get()));
    }

    /**
     * Static creator that matches the constructor and is returned as a Factory<BillPresenter>.
     */
    public static dagger.internal.Factory<BillPresenter> create(
            dagger.MembersInjector<BillPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new ChargeStationPresenterFactory(membersInjector, ttApiProvider);
    }
}

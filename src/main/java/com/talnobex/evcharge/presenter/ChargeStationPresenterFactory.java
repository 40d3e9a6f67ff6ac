package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new ChargeStationPresenter with a TtApi from ttApiProvider and returns what
 * e.m.j_2.b gives back for it and membersInjector.
 */
public final class ChargeStationPresenterFactory implements e.m.e_2<ChargeStationPresenter> {
    private final e.g_2<ChargeStationPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public ChargeStationPresenterFactory(e.g_2<ChargeStationPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ChargeStationPresenter get() {
        return e.m.j_2.b(
                membersInjector, new ChargeStationPresenter(ttApiProvider.get()));
    }

    /**
     * Returns a new factory holding the two given arguments.
     */
    public static e.m.e_2<ChargeStationPresenter> create(
            e.g_2<ChargeStationPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new ChargeStationPresenterFactory(membersInjector, ttApiProvider);
    }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new RechargeRecordPresenter with a TtApi from ttApiProvider and returns what
 * e.m.j_2.b gives back with membersInjector.
 */
public final class RechargeRecordPresenterFactory implements e.m.e_2<RechargeRecordPresenter> {
    private final e.g_2<RechargeRecordPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public RechargeRecordPresenterFactory(e.g_2<RechargeRecordPresenter> membersInjector
            , Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public RechargeRecordPresenter get() {
        return e.m.j_2.b(
                membersInjector, new RechargeRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Returns a new factory holding the two given arguments.
     */
    public static e.m.e_2<RechargeRecordPresenter> create(
            e.g_2<RechargeRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new RechargeRecordPresenterFactory(membersInjector, ttApiProvider);
    }

}

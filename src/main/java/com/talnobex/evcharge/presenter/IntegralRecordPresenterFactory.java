package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new IntegralRecordPresenter with a TtApi from ttApiProvider and returns what
 * e.m.j_2.b gives back with membersInjector.
 */
public final class IntegralRecordPresenterFactory implements e.m.e_2<IntegralRecordPresenter> {
    private final e.g_2<IntegralRecordPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public IntegralRecordPresenterFactory(e.g_2<IntegralRecordPresenter> membersInjector
            , Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public IntegralRecordPresenter get() {
        return e.m.j_2.b(
                membersInjector, new IntegralRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Returns a new factory holding the two given arguments.
     */
    public static e.m.e_2<IntegralRecordPresenter> create(
            e.g_2<IntegralRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new IntegralRecordPresenterFactory(membersInjector, ttApiProvider);
    }
}

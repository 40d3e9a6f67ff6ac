package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new StationInfoPresenter from ttApiProvider and returns the result of
 * e.m.j_2.b with membersInjector.
 */
public final class StationInfoPresenterFactory implements e.m.e_2<StationInfoPresenter> {
    private final e.g_2<StationInfoPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public StationInfoPresenterFactory(e.g_2<StationInfoPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public StationInfoPresenter get() {
        return e.m.j_2.b(
                membersInjector, new StationInfoPresenter(ttApiProvider.get()));
    }

    /**
     * Returns a new factory holding the two given arguments.
     */
    public static e.m.e_2<StationInfoPresenter> create(
            e.g_2<StationInfoPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new StationInfoPresenterFactory(membersInjector, ttApiProvider);
    }
}

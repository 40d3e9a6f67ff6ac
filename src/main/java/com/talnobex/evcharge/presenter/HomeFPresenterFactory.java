package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new HomeFPresenter from ttApiProvider and returns the result of e.m.j_2.b
 * with membersInjector.
 */
public final class HomeFPresenterFactory implements e.m.e_2<HomeFPresenter> {
    private final e.g_2<HomeFPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public HomeFPresenterFactory(e.g_2<HomeFPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public HomeFPresenter get() {
        return e.m.j_2.b(
                membersInjector, new HomeFPresenter(ttApiProvider.get()));
    }

    /**
     * Returns a new factory holding the two given arguments.
     */
    public static e.m.e_2<HomeFPresenter> create(
            e.g_2<HomeFPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new HomeFPresenterFactory(membersInjector, ttApiProvider);
    }
}

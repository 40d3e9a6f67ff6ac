package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new OneCardPresenter from ttApiProvider and returns the result of e.m.j_2.b
 * with membersInjector.
 */
public final class OneCardPresenterFactory implements e.m.e_2<OneCardPresenter> {
    private final e.g_2<OneCardPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public OneCardPresenterFactory(e.g_2<OneCardPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public OneCardPresenter get() {
        return e.m.j_2.b(
                membersInjector, new OneCardPresenter(ttApiProvider.get()));
    }

    /**
     * Returns a new factory holding the two given arguments.
     */
    public static e.m.e_2<OneCardPresenter> create(
            e.g_2<OneCardPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new OneCardPresenterFactory(membersInjector, ttApiProvider);
    }
}

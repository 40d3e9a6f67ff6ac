package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new AccountsPresenter from ttApiProvider and returns the result of e.m.j_2.b
 * with membersInjector.
 */
public final class AccountsPresenterFactory implements e.m.e_2<AccountsPresenter> {
    private final e.g_2<AccountsPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public AccountsPresenterFactory(e.g_2<AccountsPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public AccountsPresenter get() {
        return e.m.j_2.b(
                membersInjector, new AccountsPresenter(ttApiProvider.get()));
    }

    /**
     * Returns a new factory holding the two given arguments.
     */
    public static e.m.e_2<AccountsPresenter> create(
            e.g_2<AccountsPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new AccountsPresenterFactory(membersInjector, ttApiProvider);
    }
}

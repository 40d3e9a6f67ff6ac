/*
 * Dagger factory that supplies AccountsPresenter objects. The TtApi from the provider goes into
 * the @Inject constructor, and member injection then runs on that same instance.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new AccountsPresenter from ttApiProvider and returns the result of dagger.internal.MembersInjectors.injectMembers
 * with membersInjector.
 */
public final class AccountsPresenterFactory implements dagger.internal.Factory<AccountsPresenter> {
    private final dagger.MembersInjector<AccountsPresenter> membersInjector;
    /**
     * Read on every get(), so each presenter receives whatever TtApi the provider returns at that
     * moment.
     */
    private final Provider<TtApi> ttApiProvider;

    public AccountsPresenterFactory(dagger.MembersInjector<AccountsPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public AccountsPresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new AccountsPresenter(ttApiProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor and returns the result typed as the
     * Factory interface.
     */
    public static dagger.internal.Factory<AccountsPresenter> create(
            dagger.MembersInjector<AccountsPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new AccountsPresenterFactory(membersInjector, ttApiProvider);
    }
}

/*
 * Builds AuthPresenter instances for Dagger. Each get() creates a fresh presenter with the TtApi
 * supplied by the provider, then runs the members injector on it before returning it. The static
 * create() wraps the constructor so callers can obtain the factory from the two arguments.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AuthUserInfoPresenter_Factory implements Factory<AuthPresenter> {
    private final MembersInjector<AuthPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public AuthUserInfoPresenter_Factory(MembersInjector<AuthPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public AuthPresenter get() {
        // The provider is asked for a TtApi on every get() call, once per new presenter.
        return MembersInjectors.injectMembers(
                membersInjector, new AuthPresenter(ttApiProvider.get()));
    }

    public static Factory<AuthPresenter> create(
            MembersInjector<AuthPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new AuthUserInfoPresenter_Factory(membersInjector, ttApiProvider);
    }
}

/*
 * Builds AuthStatePresenter instances for Dagger. Each get() takes a TtApi from the provider and
 * constructs a new presenter with it. It then runs the members injector on that presenter and
 * returns it. The static create method wires an injector and a provider into a new factory.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AuthStatePresenterFactory implements Factory<AuthStatePresenter> {
    private final MembersInjector<AuthStatePresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public AuthStatePresenterFactory(MembersInjector<AuthStatePresenter> membersInjector,
                                     Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public AuthStatePresenter get() {
        // injectMembers hands back the same instance after injecting it, so field injection always
        // follows construction.
        return MembersInjectors.injectMembers(membersInjector, new AuthStatePresenter(ttApiProvider.get()));
    }

    public static Factory<AuthStatePresenter> create(MembersInjector<AuthStatePresenter> membersInjector,
                                                     Provider<TtApi> ttApiProvider) {
        return new AuthStatePresenterFactory(membersInjector, ttApiProvider);
    }

}

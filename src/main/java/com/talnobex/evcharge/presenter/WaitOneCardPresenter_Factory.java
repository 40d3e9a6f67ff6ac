/*
 * Builds WaitOneCardPresenter instances for Dagger. Each get() constructs a presenter around the
 * provider's TtApi, then runs the members injector on it and returns that instance. The static
 * create() wraps the constructor for callers that hold a members injector and a TtApi provider.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WaitOneCardPresenter_Factory implements Factory<WaitOneCardPresenter> {
    private final MembersInjector<WaitOneCardPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public WaitOneCardPresenter_Factory(MembersInjector<WaitOneCardPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public WaitOneCardPresenter get() {
        // Each call yields a new presenter, so each gets its own hash-based requestTag.
        return MembersInjectors.injectMembers(
                membersInjector, new WaitOneCardPresenter(ttApiProvider.get()));
    }

    public static Factory<WaitOneCardPresenter> create(
            MembersInjector<WaitOneCardPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new WaitOneCardPresenter_Factory(membersInjector, ttApiProvider);
    }
}

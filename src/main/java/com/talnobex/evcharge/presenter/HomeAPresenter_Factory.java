/*
 * Produces MainPresenter instances for Dagger. Every get() call makes a new presenter from the
 * provider's TtApi, applies member injection through MembersInjectors.injectMembers, and returns
 * the injected instance. create() is a static helper that calls the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeAPresenter_Factory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public HomeAPresenter_Factory(MembersInjector<MainPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public MainPresenter get() {
        // Each call returns a distinct presenter; this factory keeps no instance between calls.
        return MembersInjectors.injectMembers(
                membersInjector, new MainPresenter(ttApiProvider.get()));
    }

    public static Factory<MainPresenter> create(
            MembersInjector<MainPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new HomeAPresenter_Factory(membersInjector, ttApiProvider);
    }
}

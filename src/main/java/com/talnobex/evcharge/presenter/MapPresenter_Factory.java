/*
 * Builds PileStrategyPresenter instances. On each call, get constructs a new presenter with a
 * TtApi from the provider, applies member injection, and returns the injected instance.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<PileStrategyPresenter> {
    /**
     * Runs after construction, so injected fields are set only once the constructor returns.
     */
    private final MembersInjector<PileStrategyPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public MapPresenter_Factory(MembersInjector<PileStrategyPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public PileStrategyPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new PileStrategyPresenter(ttApiProvider.get()));
    }

    /**
     * Static helper that only wraps the constructor.
     */
    public static Factory<PileStrategyPresenter> create(
            MembersInjector<PileStrategyPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new MapPresenter_Factory(membersInjector, ttApiProvider);
    }
}

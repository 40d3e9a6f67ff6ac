/*
 * Dagger factory for ChargePilePresenter. Each get() pulls a TtApi from the provider, builds a
 * fresh presenter with it and passes the presenter through the members injector before returning
 * it. create is the static way to build the factory from an injector and a provider.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChargePilePresenterFactory implements Factory<ChargePilePresenter> {
    private final MembersInjector<ChargePilePresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public ChargePilePresenterFactory(MembersInjector<ChargePilePresenter> membersInjector,
                                      Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ChargePilePresenter get() {
        // The injector runs after the constructor, so injected fields are set only once ttApi is
        // already assigned.
        return MembersInjectors.injectMembers(membersInjector, new ChargePilePresenter(ttApiProvider.get()));
    }

    public static Factory<ChargePilePresenter> create(MembersInjector<ChargePilePresenter> membersInjector,
                                                      Provider<TtApi> ttApiProvider) {
        return new ChargePilePresenterFactory(membersInjector, ttApiProvider);
    }

}

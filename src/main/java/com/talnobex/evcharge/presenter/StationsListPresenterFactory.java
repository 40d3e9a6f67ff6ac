/*
 * Dagger factory for StationsListPresenter2. get() constructs a fresh presenter from the TtApi
 * provider and then runs the members injector on it, so each call returns a separate instance with
 * its injected members already set. create is a static convenience over the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationsListPresenterFactory implements Factory<StationsListPresenter2> {
    private final MembersInjector<StationsListPresenter2> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public StationsListPresenterFactory(MembersInjector<StationsListPresenter2> stationsListPresenterMembersInjector, Provider<TtApi> ttApiProvider){
        this.membersInjector=stationsListPresenterMembersInjector;
        this.ttApiProvider=ttApiProvider;
    }

    @Override
    public StationsListPresenter2 get() {
        // Because member injection runs after construction, the constructor itself can rely only
        // on the TtApi passed in.
        return MembersInjectors.injectMembers(this.membersInjector,
                new StationsListPresenter2(ttApiProvider.get()));
    }

    public static Factory<StationsListPresenter2> create(MembersInjector<StationsListPresenter2> stationsListPresenterMembersInjector,   Provider<TtApi> ttApiProvider) {
        return new StationsListPresenterFactory( stationsListPresenterMembersInjector,  ttApiProvider);
    }
}

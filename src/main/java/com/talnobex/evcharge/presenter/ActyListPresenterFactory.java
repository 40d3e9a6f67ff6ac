/*
 * Dagger factory that produces ActyListPresenter. Each get() pulls a TtApi from the provider,
 * constructs a new presenter with it, and runs the members injector over that instance before
 * returning it. create is a static shorthand for the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActyListPresenterFactory implements Factory<ActyListPresenter> {
    private final MembersInjector<ActyListPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public ActyListPresenterFactory(MembersInjector<ActyListPresenter> actyListPresenterMembersInjector, Provider<TtApi> ttApiProvider){
        this.membersInjector=actyListPresenterMembersInjector;
        this.ttApiProvider=ttApiProvider;
    }

    @Override
    public ActyListPresenter get() {
        // Constructor injection happens first, then the members injector fills the remaining
        // injected members, so everything is in place when the instance is returned.
        return MembersInjectors.injectMembers(this.membersInjector,
                new ActyListPresenter(ttApiProvider.get()));
    }

    public static Factory<ActyListPresenter> create(MembersInjector<ActyListPresenter> actyListPresenterMembersInjector,   Provider<TtApi> ttApiProvider) {
        return new ActyListPresenterFactory( actyListPresenterMembersInjector,  ttApiProvider);
    }
}

/*
 * Lets Dagger create AddCarPresenter. Each get() builds a new presenter around the TtApi from
 * ttApiProvider, then runs membersInjector over it, so field injection always follows
 * construction.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddCarPresenterFactory implements Factory<AddCarPresenter> {
    private final MembersInjector<AddCarPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public AddCarPresenterFactory(MembersInjector<AddCarPresenter> membersInjector,
                                  Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public AddCarPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new AddCarPresenter(ttApiProvider.get()));
    }

    /**
     * Static counterpart of the constructor; it stores both arguments without checking them.
     */
    public static Factory<AddCarPresenter> create(
            MembersInjector<AddCarPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new AddCarPresenterFactory(membersInjector, ttApiProvider);
    }
}

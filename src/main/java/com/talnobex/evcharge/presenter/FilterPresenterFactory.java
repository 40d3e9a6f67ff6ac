/*
 * Supplies FilterPresenter instances to Dagger. get() asks the provider for a TtApi, constructs a
 * new presenter with it and then lets the members injector fill in the remaining fields. create
 * builds the factory from an injector and a provider.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FilterPresenterFactory implements Factory<FilterPresenter> {
    private final MembersInjector<FilterPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public FilterPresenterFactory(MembersInjector<FilterPresenter> membersInjector,
                                  Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public FilterPresenter get() {
        // A new presenter is built on every call, so the factory keeps no instance between calls.
        return MembersInjectors.injectMembers(membersInjector, new FilterPresenter(ttApiProvider.get()));
    }

    public static Factory<FilterPresenter> create(MembersInjector<FilterPresenter> membersInjector,
                                                  Provider<TtApi> ttApiProvider) {
        return new FilterPresenterFactory(membersInjector, ttApiProvider);
    }

}

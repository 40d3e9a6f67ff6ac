/*
 * Creates MyMessagePresenter objects for Dagger. Every get() obtains a TtApi from the provider,
 * constructs a new presenter with it and runs the members injector on the result before returning
 * it. create is the static factory method that takes the injector and the provider.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyMessagePresenterFactory implements Factory<MyMessagePresenter> {
    private final MembersInjector<MyMessagePresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public MyMessagePresenterFactory(MembersInjector<MyMessagePresenter> membersInjector,
                                     Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public MyMessagePresenter get() {
        // The provider is queried on each call, so each presenter gets whatever TtApi the provider
        // hands out at that moment.
        return MembersInjectors.injectMembers(membersInjector, new MyMessagePresenter(ttApiProvider.get()));
    }

    public static Factory<MyMessagePresenter> create(MembersInjector<MyMessagePresenter> membersInjector,
                                                     Provider<TtApi> ttApiProvider) {
        return new MyMessagePresenterFactory(membersInjector, ttApiProvider);
    }

}

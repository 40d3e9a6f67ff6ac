/*
 * Supplies PassWdPresenter instances through Dagger. get() constructs a new presenter with the
 * TTApi from the provider, then applies the members injector to it. create() wraps both
 * dependencies in a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassWdPresenter_Factory implements Factory<PassWdPresenter> {
    private final MembersInjector<PassWdPresenter> passWdPresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public PassWdPresenter_Factory(
            MembersInjector<PassWdPresenter> passWdPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        this.passWdPresenterMembersInjector = passWdPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public PassWdPresenter get() {
        // Member injection runs on the already-constructed presenter, after its constructor has
        // stored ttApi.
        return MembersInjectors.injectMembers(
                passWdPresenterMembersInjector, new PassWdPresenter(ttApiProvider.get()));
    }

    public static Factory<PassWdPresenter> create(
            MembersInjector<PassWdPresenter> passWdPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        return new PassWdPresenter_Factory(passWdPresenterMembersInjector, ttApiProvider);
    }
}

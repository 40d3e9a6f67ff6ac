/*
 * Supplies PayInfoPresenter instances through Dagger. get() constructs a new presenter with a
 * TTApi from the provider, then passes it through the members injector so its injected members are
 * filled. create() is the static entry point that builds the factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayInfoPresenter_Factory implements Factory<PayInfoPresenter> {
    private final MembersInjector<PayInfoPresenter> payInfoPresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public PayInfoPresenter_Factory(
            MembersInjector<PayInfoPresenter> payInfoPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        this.payInfoPresenterMembersInjector = payInfoPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public PayInfoPresenter get() {
        // Each call returns a new presenter; no instance is cached here.
        return MembersInjectors.injectMembers(
                payInfoPresenterMembersInjector, new PayInfoPresenter(ttApiProvider.get()));
    }

    public static Factory<PayInfoPresenter> create(
            MembersInjector<PayInfoPresenter> payInfoPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        return new PayInfoPresenter_Factory(payInfoPresenterMembersInjector, ttApiProvider);
    }
}

/*
 * Supplies PayPresenter instances through Dagger. get() constructs a new presenter with a TTApi
 * from the provider and then applies member injection to it. create() returns a new factory
 * holding both dependencies.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayPresenter_Factory implements Factory<PayPresenter> {
    private final MembersInjector<PayPresenter> payPresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public PayPresenter_Factory(
            MembersInjector<PayPresenter> payPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        this.payPresenterMembersInjector = payPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public PayPresenter get() {
        // Each call builds a separate presenter, injected after construction.
        return MembersInjectors.injectMembers(
                payPresenterMembersInjector, new PayPresenter(ttApiProvider.get()));
    }

    public static Factory<PayPresenter> create(
            MembersInjector<PayPresenter> payPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        return new PayPresenter_Factory(payPresenterMembersInjector, ttApiProvider);
    }
}

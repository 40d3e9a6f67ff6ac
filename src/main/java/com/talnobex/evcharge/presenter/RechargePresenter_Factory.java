/*
 * Builds PaymentPresenter instances for Dagger. Each get() constructs a presenter with the TtApi
 * from the provider and then runs member injection on it through the stored members injector. The
 * static create() returns a new factory holding the given injector and provider.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RechargePresenter_Factory implements Factory<PaymentPresenter> {
    private final MembersInjector<PaymentPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public RechargePresenter_Factory(MembersInjector<PaymentPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public PaymentPresenter get() {
        // A TtApi is fetched from the provider for each presenter built here.
        return MembersInjectors.injectMembers(
                membersInjector, new PaymentPresenter(ttApiProvider.get()));
    }

    public static Factory<PaymentPresenter> create(
            MembersInjector<PaymentPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new RechargePresenter_Factory(membersInjector, ttApiProvider);
    }
}

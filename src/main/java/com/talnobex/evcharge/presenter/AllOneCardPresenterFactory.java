/*
 * Builds ChargeListPresenter objects for Dagger. Each get() takes a TtApi from the provider,
 * passes it to the constructor, and then hands the new object to the members injector, which fills
 * its injected fields. MembersInjectors.injectMembers returns that same instance. Nothing is
 * cached, so every call yields a separate presenter. create() only wraps the two dependencies in a
 * new factory.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllOneCardPresenterFactory implements Factory<ChargeListPresenter> {
    private final MembersInjector<ChargeListPresenter> allOneCardPresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public AllOneCardPresenterFactory(MembersInjector<ChargeListPresenter> allOneCardPresenterMembersInjector,
                                      Provider<TtApi> ttApiProvider) {
        this.allOneCardPresenterMembersInjector = allOneCardPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ChargeListPresenter get() {
        return MembersInjectors.injectMembers(
                allOneCardPresenterMembersInjector, new ChargeListPresenter(ttApiProvider.get()));
    }
    public static Factory<ChargeListPresenter> create(
            MembersInjector<ChargeListPresenter> allOneCardPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new AllOneCardPresenterFactory(allOneCardPresenterMembersInjector, ttApiProvider);
    }
}

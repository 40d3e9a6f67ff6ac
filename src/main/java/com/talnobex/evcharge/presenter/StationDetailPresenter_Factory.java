/*
 * Supplies StationDetailPresenter instances for Dagger. get() builds a new presenter with the
 * provider's TtApi and then applies member injection through the stored members injector before
 * returning it. create() is a static helper that returns a new factory for the given injector and
 * provider.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StationDetailPresenter_Factory implements Factory<StationDetailPresenter> {
    private final MembersInjector<StationDetailPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public StationDetailPresenter_Factory(MembersInjector<StationDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public StationDetailPresenter get() {
        // The provider supplies a TtApi per call, and member injection runs only after
        // construction.
        return MembersInjectors.injectMembers(
                membersInjector, new StationDetailPresenter(ttApiProvider.get()));
    }

    public static Factory<StationDetailPresenter> create(
            MembersInjector<StationDetailPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new StationDetailPresenter_Factory(membersInjector, ttApiProvider);
    }
}

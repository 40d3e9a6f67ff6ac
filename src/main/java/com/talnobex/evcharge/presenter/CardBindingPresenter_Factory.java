/*
 * Each get call returns a fresh CardBindPresenter and fetches TtApi from the provider again. The
 * static create method only forwards its two arguments to the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds CardBindPresenter despite this class's name. It constructs it with a TtApi from the
 * provider, then applies member injection.
 */
public final class CardBindingPresenter_Factory implements Factory<CardBindPresenter> {
    /**
     * Injects members into the presenter once it has been constructed.
     */
    private final MembersInjector<CardBindPresenter> membersInjector;

    /**
     * Supplies the TtApi argument for every new presenter.
     */
    private final Provider<TtApi> ttApiProvider;

    public CardBindingPresenter_Factory(MembersInjector<CardBindPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public CardBindPresenter get() {
        // Construction comes first and injection second, so constructor code cannot rely on
        // injected members.
        return MembersInjectors.injectMembers(
                membersInjector, new CardBindPresenter(ttApiProvider.get()));
    }

    public static Factory<CardBindPresenter> create(
            MembersInjector<CardBindPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new CardBindingPresenter_Factory(membersInjector, ttApiProvider);
    }
}

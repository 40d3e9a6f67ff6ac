/*
 * Supplies StationsPresenter objects to Dagger. It calls the constructor with a TtApi taken from
 * the provider, then lets the members injector set the remaining injected fields. create() is a
 * static shortcut that wraps the same two dependencies.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. It creates a separate StationsPresenter on every get() call rather than caching
 * one.
 */
public final class FavoritePresenterFactory implements Factory<StationsPresenter> {
    private final MembersInjector<StationsPresenter> favoritePresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public FavoritePresenterFactory(
            MembersInjector<StationsPresenter> favoritePresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.favoritePresenterMembersInjector = favoritePresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public StationsPresenter get() {
        // The order is constructor first, then field injection, so the StationsPresenter
        // constructor can rely only on its TtApi argument.
        return MembersInjectors.injectMembers(
                favoritePresenterMembersInjector, new StationsPresenter(ttApiProvider.get()));
    }
    public static Factory<StationsPresenter> create(
            MembersInjector<StationsPresenter> favoritePresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new FavoritePresenterFactory(favoritePresenterMembersInjector, ttApiProvider);
    }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. It creates a separate FavoritePresenter on every get() call rather than caching
 * one.
 */
public final class FavoritePresenterFactory implements Factory<FavoritePresenter> {
    private final MembersInjector<FavoritePresenter> favoritePresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public FavoritePresenterFactory(
            MembersInjector<FavoritePresenter> favoritePresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.favoritePresenterMembersInjector = favoritePresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public FavoritePresenter get() {
        // The TtApi comes from the provider on each call, and injection of fields follows
        // construction.
        return MembersInjectors.injectMembers(
                favoritePresenterMembersInjector, new FavoritePresenter(ttApiProvider.get()));
    }
    public static Factory<FavoritePresenter> create(
            MembersInjector<FavoritePresenter> favoritePresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new FavoritePresenterFactory(favoritePresenterMembersInjector, ttApiProvider);
    }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() call returns a new CardStatusPresenter built with the TtApi from the
 * provider.
 */
public final class CardStatusPresenterFactory implements Factory<CardStatusPresenter> {
    private final MembersInjector<CardStatusPresenter> cardStatusPresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public CardStatusPresenterFactory(
            MembersInjector<CardStatusPresenter> cardStatusPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.cardStatusPresenterMembersInjector = cardStatusPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public CardStatusPresenter get() {
        // Members are injected into the instance after it is constructed, so the constructor
        // cannot use injected fields.
        return MembersInjectors.injectMembers(
                cardStatusPresenterMembersInjector, new CardStatusPresenter(ttApiProvider.get()));
    }
    public static Factory<CardStatusPresenter> create(
            MembersInjector<CardStatusPresenter> cardStatusPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new CardStatusPresenterFactory(cardStatusPresenterMembersInjector, ttApiProvider);
    }
}

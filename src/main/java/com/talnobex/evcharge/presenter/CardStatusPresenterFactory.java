/*
 * Supplies CardFinishPresenter objects to Dagger by combining constructor injection with member
 * injection. The TtApi provider is asked again on every get(), so whether presenters share one
 * TtApi depends on that provider's binding. create() just wraps the injector and the provider.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() call returns a new CardFinishPresenter built with the TtApi from the
 * provider.
 */
public final class CardStatusPresenterFactory implements Factory<CardFinishPresenter> {
    private final MembersInjector<CardFinishPresenter> cardStatusPresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public CardStatusPresenterFactory(
            MembersInjector<CardFinishPresenter> cardStatusPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.cardStatusPresenterMembersInjector = cardStatusPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public CardFinishPresenter get() {
        // The constructor runs before the members injector, so fields it injects are still unset
        // inside the CardFinishPresenter constructor. injectMembers returns the instance it was
        // given.
        return MembersInjectors.injectMembers(
                cardStatusPresenterMembersInjector, new CardFinishPresenter(ttApiProvider.get()));
    }
    public static Factory<CardFinishPresenter> create(
            MembersInjector<CardFinishPresenter> cardStatusPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new CardStatusPresenterFactory(cardStatusPresenterMembersInjector, ttApiProvider);
    }
}

/*
 * Dagger factory for ChargePresenter. Each get() constructs a ChargePresenter with a TtApi drawn
 * from the provider, applies the members injector to it and returns it, so every call yields its
 * own presenter. The static create method only wraps the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderExecutionPresenterFactory implements Factory<ChargePresenter> {
    private final MembersInjector<ChargePresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public OrderExecutionPresenterFactory(MembersInjector<ChargePresenter> orderExecutionPresenterMembersInjector, Provider<TtApi> ttApiProvider){
        this.membersInjector= orderExecutionPresenterMembersInjector;
        this.ttApiProvider=ttApiProvider;
    }

    @Override
    public ChargePresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector,
                new ChargePresenter(ttApiProvider.get()));
    }

    public static Factory<ChargePresenter> create(MembersInjector<ChargePresenter> orderExecutionPresenterMembersInjector,   Provider<TtApi> ttApiProvider) {
        return new OrderExecutionPresenterFactory( orderExecutionPresenterMembersInjector,  ttApiProvider);
    }
}

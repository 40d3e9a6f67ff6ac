/*
 * Supplies OrderExecutionPresenter instances through Dagger. get() builds a new presenter from a
 * TTApi taken from the provider, then runs the members injector over it, so field injection
 * happens after construction. Each get() call returns a new instance.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderExecutionPresenter_Factory implements Factory<OrderExecutionPresenter> {
    private final MembersInjector<OrderExecutionPresenter> orderExecutionPresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public OrderExecutionPresenter_Factory(
            MembersInjector<OrderExecutionPresenter> orderExecutionPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        this.orderExecutionPresenterMembersInjector = orderExecutionPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public OrderExecutionPresenter get() {
        // Constructor injection comes first; member injection then fills the remaining @Inject
        // members on the presenter and its base class.
        return MembersInjectors.injectMembers(
                orderExecutionPresenterMembersInjector, new OrderExecutionPresenter(ttApiProvider.get()));
    }

    public static Factory<OrderExecutionPresenter> create(
            MembersInjector<OrderExecutionPresenter> orderExecutionPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        return new OrderExecutionPresenter_Factory(orderExecutionPresenterMembersInjector, ttApiProvider);
    }
}

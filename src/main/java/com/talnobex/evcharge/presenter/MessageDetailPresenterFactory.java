/*
 * Supplies ProductPresenter objects to Dagger. The TtApi comes from the provider on each call, and
 * the remaining injected fields are filled by the members injector after construction. create() is
 * the static entry point that builds the factory from those two dependencies.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new ProductPresenter from the provided TtApi and then
 * injects its fields.
 */
public final class MessageDetailPresenterFactory implements Factory<ProductPresenter> {
    private final MembersInjector<ProductPresenter> messageDetailPresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public MessageDetailPresenterFactory(
            MembersInjector<ProductPresenter> messageDetailPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.messageDetailPresenterMembersInjector = messageDetailPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public ProductPresenter get() {
        // injectMembers returns the same ProductPresenter it received, now with its injected
        // fields set.
        return MembersInjectors.injectMembers(
                messageDetailPresenterMembersInjector, new ProductPresenter(ttApiProvider.get()));
    }

    public static Factory<ProductPresenter> create(
            MembersInjector<ProductPresenter> messageDetailPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new MessageDetailPresenterFactory(
                messageDetailPresenterMembersInjector, ttApiProvider);
    }
}

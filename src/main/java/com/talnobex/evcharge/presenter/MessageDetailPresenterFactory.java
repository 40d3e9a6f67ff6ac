package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new MessageDetailPresenter from the provided TtApi and then
 * injects its fields.
 */
public final class MessageDetailPresenterFactory implements Factory<MessageDetailPresenter> {
    private final MembersInjector<MessageDetailPresenter> messageDetailPresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public MessageDetailPresenterFactory(
            MembersInjector<MessageDetailPresenter> messageDetailPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.messageDetailPresenterMembersInjector = messageDetailPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public MessageDetailPresenter get() {
        // Construction happens before field injection, so injected fields are not yet available
        // inside the constructor.
        return MembersInjectors.injectMembers(
                messageDetailPresenterMembersInjector, new MessageDetailPresenter(ttApiProvider.get()));
    }

    public static Factory<MessageDetailPresenter> create(
            MembersInjector<MessageDetailPresenter> messageDetailPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new MessageDetailPresenterFactory(
                messageDetailPresenterMembersInjector, ttApiProvider);
    }
}

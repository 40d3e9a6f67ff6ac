package com.talnobex.evcharge.ue.ui.notify;

import com.talnobex.evcharge.presenter.MessagePresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Injects the presenter into MessageListFragment by passing the provider to the base fragment
 * injector.
 */
public final class MessageListFragment_MembersInjector implements MembersInjector<MessageListFragment> {
    private final Provider<MessagePresenter> mPresenterProvider;

    public MessageListFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }


    public static MembersInjector<MessageListFragment> create(Provider<MessagePresenter> mPresenterProvider) {
        return new MessageListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MessageListFragment instance) {
        // A null instance fails here with NullPointerException before anything is injected.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseFragment_MembersInjector.injectPresenter(instance, mPresenterProvider);
    }
}

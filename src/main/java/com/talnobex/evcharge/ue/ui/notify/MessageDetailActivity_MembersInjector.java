package com.talnobex.evcharge.ue.ui.notify;

import com.talnobex.evcharge.presenter.ProductPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Injects the presenter into MessageDetailActivity by passing the provider to the base activity
 * injector.
 */
public final class MessageDetailActivity_MembersInjector implements MembersInjector<MessageDetailActivity> {
    private final Provider<ProductPresenter> mPresenterProvider;

    public MessageDetailActivity_MembersInjector(Provider<ProductPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MessageDetailActivity> create(Provider<ProductPresenter> mPresenterProvider) {
        return  new MessageDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override

    public void injectMembers(MessageDetailActivity instance) {
        // A null instance fails here with NullPointerException before anything is injected.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
    }
}

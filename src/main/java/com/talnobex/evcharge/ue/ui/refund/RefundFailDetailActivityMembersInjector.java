/*
 * Gives a RefundFailDetailActivity its ApiPresenter: create wraps a provider in an injector, and
 * injectMembers forwards that provider to the BaseIIActivity helper that sets the activity's
 * presenter.
 */
package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.presenter.ApiPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RefundFailDetailActivityMembersInjector implements MembersInjector<RefundFailDetailActivity> {
    private final Provider<ApiPresenter> presenterProvider;

    public RefundFailDetailActivityMembersInjector(Provider<ApiPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RefundFailDetailActivity> create(Provider<ApiPresenter> mPresenterProvider) {
        return new RefundFailDetailActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RefundFailDetailActivity instance) {
        // Rejects a null activity with a NullPointerException before injection starts.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Only the base-class presenter is injected; this activity gets no other members.
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

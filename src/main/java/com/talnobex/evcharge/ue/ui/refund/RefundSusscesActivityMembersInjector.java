/*
 * Gives a RefundSusscesActivity its RefundSuccessPresenter: the static create builds the injector
 * from a provider, and injectMembers passes that provider to the BaseIIActivity helper that sets
 * the presenter.
 */
package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.presenter.RefundSuccessPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RefundSusscesActivityMembersInjector implements MembersInjector<RefundSusscesActivity> {
    private final Provider<RefundSuccessPresenter> presenterProvider;

    public RefundSusscesActivityMembersInjector(Provider<RefundSuccessPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RefundSusscesActivity> create(Provider<RefundSuccessPresenter> mPresenterProvider) {
        return new RefundSusscesActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RefundSusscesActivity instance) {
        // A null activity throws a NullPointerException with this message, and nothing is
        // injected.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Only the presenter, held by the base class, is filled in.
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

/*
 * Gives a RefundActivity its RefundPresenter: create builds the injector around a provider, and
 * injectMembers passes that provider to the BaseIIActivity helper that sets the presenter.
 */
package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.presenter.RefundPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RefundActivityMembersInjector implements MembersInjector<RefundActivity> {
    private final Provider<RefundPresenter> presenterProvider;

    public RefundActivityMembersInjector(Provider<RefundPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RefundActivity> create(Provider<RefundPresenter> mPresenterProvider) {
        return new RefundActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RefundActivity instance) {
        // Null instances stop here with a NullPointerException, so the helper never sees null.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // The presenter is set by the shared base-class helper, not by this class.
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.presenter.RefundListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Puts a RefundListPresenter provider into RefundListActivity through the shared BaseIIActivity
 * injector. The provider is stored and passed on, not resolved here.
 */
public final class RefundListActivityMembersInjector implements MembersInjector<RefundListActivity> {
    private final Provider<RefundListPresenter> presenterProvider;

    public RefundListActivityMembersInjector(Provider<RefundListPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RefundListActivity> create(Provider<RefundListPresenter> mPresenterProvider) {
        return new RefundListActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RefundListActivity instance) {
        // A null instance fails fast with a NullPointerException before injection.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

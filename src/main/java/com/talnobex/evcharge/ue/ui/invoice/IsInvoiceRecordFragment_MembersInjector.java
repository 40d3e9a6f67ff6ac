/*
 * Dagger members injector for IsInvoiceRecordFragment, built through create or the constructor
 * from a presenter provider. Its only job is to fill the presenter field, and it does that by
 * handing the provider to the shared BaseIIFragment injector.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.IsInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IsInvoiceRecordFragment_MembersInjector implements MembersInjector<IsInvoiceRecordFragment> {
    /**
     * Holds the provider as given; it is not resolved here, so each injection passes the provider
     * itself on to the base injector.
     */
    private final Provider<IsInvoiceRecordPresenter> mPresenterProvider;

    public IsInvoiceRecordFragment_MembersInjector(Provider<IsInvoiceRecordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<IsInvoiceRecordFragment> create(Provider<IsInvoiceRecordPresenter> mPresenterProvider) {
        return new IsInvoiceRecordFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(IsInvoiceRecordFragment instance) {
        // A null fragment fails at once with a NullPointerException; otherwise the presenter is
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

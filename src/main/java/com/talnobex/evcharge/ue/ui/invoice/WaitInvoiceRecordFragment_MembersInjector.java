/*
 * Dagger members injector for WaitInvoiceRecordFragment. It stores a presenter provider and, on
 * each injectMembers call, delegates to BaseIIFragment_MembersInjector to set the fragment's
 * presenter.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.WaitInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitInvoiceRecordFragment_MembersInjector implements MembersInjector<WaitInvoiceRecordFragment> {
    /**
     * Kept as a provider and passed on unchanged for each injection.
     */
    private final Provider<WaitInvoiceRecordPresenter> mPresenterProvider;

    public WaitInvoiceRecordFragment_MembersInjector(Provider<WaitInvoiceRecordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<WaitInvoiceRecordFragment> create(Provider<WaitInvoiceRecordPresenter> mPresenterProvider) {
        return new WaitInvoiceRecordFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(WaitInvoiceRecordFragment instance) {
        // Rejects a null fragment with a NullPointerException before any injection happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

/*
 * Dagger members injector for UnInvoiceRecordFragment. It keeps the presenter provider it was
 * built with, whether through create or the constructor. Each injectMembers call passes that
 * provider to BaseIIFragment_MembersInjector, which sets the fragment's presenter field.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.UnInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnInvoiceRecordFragment_MembersInjector implements MembersInjector<UnInvoiceRecordFragment> {
    /**
     * Stored unresolved and reused for every injection this injector performs.
     */
    private final Provider<UnInvoiceRecordPresenter> mPresenterProvider;

    public UnInvoiceRecordFragment_MembersInjector(Provider<UnInvoiceRecordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UnInvoiceRecordFragment> create(Provider<UnInvoiceRecordPresenter> mPresenterProvider) {
        return new UnInvoiceRecordFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UnInvoiceRecordFragment instance) {
        // A null fragment raises a NullPointerException, and no presenter is set in that case.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

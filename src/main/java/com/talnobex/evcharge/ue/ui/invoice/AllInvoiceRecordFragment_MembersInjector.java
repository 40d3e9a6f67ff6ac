/*
 * Dagger MembersInjector for AllInvoiceRecordFragment. It holds one AllInvoiceRecordPresenter
 * Provider, and for each fragment it passes that provider to
 * BaseIIFragment_MembersInjector.injectMPresenter, so presenter injection follows the shared
 * base-fragment path.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.AllInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *
 *
 * 全部 AllInvoiceRecordFragment
 */
public final class AllInvoiceRecordFragment_MembersInjector implements MembersInjector<AllInvoiceRecordFragment> {
	private final Provider<AllInvoiceRecordPresenter> mPresenterProvider;

	public AllInvoiceRecordFragment_MembersInjector(Provider<AllInvoiceRecordPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
	 * Static factory equivalent to the constructor; the same provider serves every fragment
	 * injected later.
	 */
	public static MembersInjector<AllInvoiceRecordFragment> create(Provider<AllInvoiceRecordPresenter> mPresenterProvider) {
		return new AllInvoiceRecordFragment_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(AllInvoiceRecordFragment instance) {
		// Null targets are rejected with NullPointerException before anything is passed to the
		// base-fragment injector.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
	}
}

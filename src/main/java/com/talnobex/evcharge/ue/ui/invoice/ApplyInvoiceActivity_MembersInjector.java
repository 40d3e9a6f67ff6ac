/*
 * Dagger MembersInjector for ApplyInvoiceActivity. It stores one ApplyInvoicePresenter Provider
 * and, on injectMembers, hands the activity and that provider to
 * BaseIIActivity_MembersInjector.injectMPresenter, reusing the base-activity presenter injection.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.ApplyInvoicePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *
 * 申请发票 ApplyInvoiceActivity
 *
 */
public final class ApplyInvoiceActivity_MembersInjector implements MembersInjector<ApplyInvoiceActivity> {
	private final Provider<ApplyInvoicePresenter> mPresenterProvider;

	public ApplyInvoiceActivity_MembersInjector(Provider<ApplyInvoicePresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
	 * Static factory equivalent to the constructor; the provider is kept for all later injections.
	 */
	public static MembersInjector<ApplyInvoiceActivity> create(Provider<ApplyInvoicePresenter> mPresenterProvider) {
		return new ApplyInvoiceActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(ApplyInvoiceActivity instance) {
		// A null activity throws NullPointerException immediately, so the provider is never passed
		// on for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
	}
}

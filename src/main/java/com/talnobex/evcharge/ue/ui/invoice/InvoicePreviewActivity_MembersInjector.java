/*
 * Dagger MembersInjector for InvoicePreviewActivity. It stores one InvoicePreviewPresenter
 * Provider and, on each injectMembers call, hands the activity and that provider to
 * BaseIIActivity_MembersInjector.injectMPresenter, sharing the base-activity presenter injection.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.InvoicePreviewPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *
 * 发票预览 InvoicePreviewActivity
 *
 */
public final class InvoicePreviewActivity_MembersInjector implements MembersInjector<InvoicePreviewActivity> {
	private final Provider<InvoicePreviewPresenter> mPresenterProvider;

	public InvoicePreviewActivity_MembersInjector(Provider<InvoicePreviewPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
	 * Static factory equivalent to the constructor; the provider stays fixed for every later
	 * injection.
	 */
	public static MembersInjector<InvoicePreviewActivity> create(Provider<InvoicePreviewPresenter> mPresenterProvider) {
		return new InvoicePreviewActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(InvoicePreviewActivity instance) {
		// A null activity throws NullPointerException before the provider is handed to the base
		// injector.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
	}
}

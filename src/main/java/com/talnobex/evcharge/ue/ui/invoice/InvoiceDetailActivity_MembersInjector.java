/*
 * Dagger MembersInjector for InvoiceDetailActivity. It keeps one InvoiceDetailPresenter Provider
 * and, whenever injectMembers runs, forwards the activity and that provider to
 * BaseIIActivity_MembersInjector.injectMPresenter, so injection goes through the base-activity
 * injector.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.InvoiceDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *
 * 发票详情 InvoiceDetailActivity
 */
public final class InvoiceDetailActivity_MembersInjector implements MembersInjector<InvoiceDetailActivity> {
	private final Provider<InvoiceDetailPresenter> mPresenterProvider;

	public InvoiceDetailActivity_MembersInjector(Provider<InvoiceDetailPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
	 * Static factory equivalent to the constructor; every later injection uses the same provider.
	 */
	public static MembersInjector<InvoiceDetailActivity> create(Provider<InvoiceDetailPresenter> mPresenterProvider) {
		return new InvoiceDetailActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(InvoiceDetailActivity instance) {
		// A null activity fails fast with NullPointerException before the base injector is
		// reached.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
	}
}

/*
 * Dagger MembersInjector for AddInvoiceActivity. It keeps one AddInvoicePresenter Provider, and on
 * each injectMembers call it passes the activity and that provider to
 * BaseIIActivity_MembersInjector.injectMPresenter, so the presenter goes through the shared
 * base-activity injector.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.ue.presenter.AddInvoicePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 申请发票 AddInvoiceActivity
 *
 */
public final class AddInvoiceActivity_MembersInjector implements MembersInjector<AddInvoiceActivity> {
	private final Provider<AddInvoicePresenter> mPresenterProvider;

	public AddInvoiceActivity_MembersInjector(Provider<AddInvoicePresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
	 * Static factory equivalent to the constructor; the provider it receives is reused for every
	 * later injection.
	 */
	public static MembersInjector<AddInvoiceActivity> create(Provider<AddInvoicePresenter> mPresenterProvider) {
		return new AddInvoiceActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(AddInvoiceActivity instance) {
		// A null activity fails at once with NullPointerException, before the provider is handed
		// on.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
	}
}

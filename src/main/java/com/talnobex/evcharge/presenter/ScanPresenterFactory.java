/*
 * Generic Dagger factory for ScanPresenter. get builds a new presenter for the view type T with
 * the provider's TtApi and runs the members injector on it. The static create carries the type
 * parameter, so callers obtain a Factory typed for their own view.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ProfileView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ScanPresenterFactory<T extends ProfileView> implements Factory<ScanPresenter<T>>
{
	private final MembersInjector<ScanPresenter<T>> membersInjector;
	private final Provider<TtApi> ttApiProvider;

	public ScanPresenterFactory(MembersInjector<ScanPresenter<T>> membersInjector, Provider<TtApi> ttApiProvider)
	{
		this.membersInjector = membersInjector;
		this.ttApiProvider = ttApiProvider;
	}

	@Override
	public ScanPresenter<T> get()
	{
		// A fresh presenter on each call, so instances share no state through this factory.
		return MembersInjectors.injectMembers(membersInjector, new ScanPresenter<T>(ttApiProvider.get()));
	}

	public static <T extends ProfileView> Factory<ScanPresenter<T>> create(MembersInjector<ScanPresenter<T>> membersInjector,
			Provider<TtApi> ttApiProvider)
	{
		return new ScanPresenterFactory<T>(membersInjector, ttApiProvider);
	}
}

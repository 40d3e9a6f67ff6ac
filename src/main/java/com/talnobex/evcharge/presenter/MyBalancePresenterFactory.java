/*
 * Produces UserInfoPresenter instances: get() calls the UserInfoPresenter constructor with a TtApi
 * from the provider and then applies the members injector to the result. Each call creates a
 * separate presenter, and the static create() returns one such factory typed as Factory.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyBalancePresenterFactory implements Factory<UserInfoPresenter>{
	private final MembersInjector<UserInfoPresenter> membersInjector;

	/**
	 * Consulted on each get(), not when the factory is constructed.
	 */
	private final Provider<TtApi> ttApiProvider;

	public MyBalancePresenterFactory(
			MembersInjector<UserInfoPresenter> myBalancePersenterMembersInjector,
			Provider<TtApi> ttApiProvider) {
		this.membersInjector = myBalancePersenterMembersInjector;
		this.ttApiProvider = ttApiProvider;
	}

	@Override
	public UserInfoPresenter get() {
		return MembersInjectors.injectMembers(membersInjector, new UserInfoPresenter(ttApiProvider.get()));
	}

	public static Factory<UserInfoPresenter> create(
			MembersInjector<UserInfoPresenter> myBalancePersenterMembersInjector,
			Provider<TtApi> ttApiProvider) {
		return new MyBalancePresenterFactory(myBalancePersenterMembersInjector, ttApiProvider);
	}

}

/*
 * Dagger factory for CityPickerPresenter. Each get builds a new presenter with the TtApi from the
 * provider and then runs the members injector on it. create is the static entry that builds the
 * factory.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Provider;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CityPickerPresenterFactory implements Factory<CityPickerPresenter>
{
	private final MembersInjector<CityPickerPresenter> membersInjector;
	private final Provider<TtApi> ttApiProvider;

	public CityPickerPresenterFactory(MembersInjector<CityPickerPresenter> membersInjector, Provider<TtApi> ttApiProvider)
	{
		this.membersInjector = membersInjector;
		this.ttApiProvider = ttApiProvider;
	}

	@Override
	public CityPickerPresenter get()
	{
		// A new presenter per call; no instance is kept here.
		return MembersInjectors.injectMembers(membersInjector, new CityPickerPresenter(ttApiProvider.get()));
	}

	public static Factory<CityPickerPresenter> create(MembersInjector<CityPickerPresenter> membersInjector, Provider<TtApi> ttApiProvider)
	{
		return new CityPickerPresenterFactory(membersInjector, ttApiProvider);
	}
}

/*
 * Creates VehiclePresenter instances for Dagger. Each one is built around a TtApi from the
 * provider and then passed through the members injector.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for VehiclePresenter. Every get() constructs a new presenter
 * instance.
 */
public final class PickerCarBrandModelPresenterFactory implements dagger.internal.Factory<VehiclePresenter> {
  private final dagger.MembersInjector<VehiclePresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public PickerCarBrandModelPresenterFactory(dagger.MembersInjector<VehiclePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public VehiclePresenter get() {
    // The provider supplies a TtApi on every call, and field injection follows construction.
    // Fields filled by injection are therefore unset while the VehiclePresenter constructor runs.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new VehiclePresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<VehiclePresenter> create(dagger.MembersInjector<VehiclePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new PickerCarBrandModelPresenterFactory(membersInjector, ttApiProvider);
  }
}

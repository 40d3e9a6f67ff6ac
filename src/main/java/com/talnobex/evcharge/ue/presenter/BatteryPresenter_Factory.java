/*
 * Dagger factory that creates BatteryPresenter objects. Each get() call constructs one with the
 * TTApi from the provider and applies the members injector before returning it. create builds the
 * factory from those two inputs.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BatteryPresenter_Factory implements Factory<BatteryPresenter> {
  private final MembersInjector<BatteryPresenter> batteryPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public BatteryPresenter_Factory(
      MembersInjector<BatteryPresenter> batteryPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.batteryPresenterMembersInjector = batteryPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public BatteryPresenter get() {
    // The injector is applied to the constructed object, and that same object is returned.
    return MembersInjectors.injectMembers(
        batteryPresenterMembersInjector, new BatteryPresenter(ttApiProvider.get()));
  }

  public static Factory<BatteryPresenter> create(
      MembersInjector<BatteryPresenter> batteryPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new BatteryPresenter_Factory(batteryPresenterMembersInjector, ttApiProvider);
  }
}

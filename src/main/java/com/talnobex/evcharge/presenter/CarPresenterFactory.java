/*
 * Supplies MyVehiclePresenter instances. get() builds a new presenter around a TtApi from the
 * provider and runs it through the members injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class CarPresenterFactory implements dagger.internal.Factory<MyVehiclePresenter> {
  private final dagger.MembersInjector<MyVehiclePresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public CarPresenterFactory(dagger.MembersInjector<MyVehiclePresenter> carPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = carPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MyVehiclePresenter get() {
    // Construction comes first so the constructor receives TtApi; member injection then fills the
    // presenter's injectable members.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new MyVehiclePresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<MyVehiclePresenter> create(dagger.MembersInjector<MyVehiclePresenter> carPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new CarPresenterFactory(carPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Supplies CarActivity's members for Dagger, passing the activity and its stored
 * MyVehiclePresenter provider to BaseIIActivity_MembersInjector.injectPresenter each time
 * injectMembers runs.
 */
package com.talnobex.evcharge.ue.ui.car;

import com.talnobex.evcharge.presenter.MyVehiclePresenter;

import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CarActivityMembersInjector implements MembersInjector<CarActivity> {
  private final Provider<MyVehiclePresenter> presenterProvider;
  
  public CarActivityMembersInjector(Provider<MyVehiclePresenter> paramProvider) {
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<CarActivity> create(Provider<MyVehiclePresenter> paramProvider) {
    return new CarActivityMembersInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(CarActivity paramCarActivity) {
    // A null activity fails here with NullPointerException and this message; the provider itself,
    // not a presenter from it, goes to the helper.
    Objects.requireNonNull(paramCarActivity, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(paramCarActivity, this.presenterProvider);
  }
}

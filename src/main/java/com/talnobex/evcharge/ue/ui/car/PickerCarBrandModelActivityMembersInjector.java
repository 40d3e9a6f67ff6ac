/*
 * Supplies PickerCarBrandModelActivity's members for Dagger: the stored VehiclePresenter provider
 * and the activity are handed to BaseIIActivity_MembersInjector.injectPresenter on each
 * injectMembers call.
 */
package com.talnobex.evcharge.ue.ui.car;

import com.talnobex.evcharge.presenter.VehiclePresenter;

import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PickerCarBrandModelActivityMembersInjector implements MembersInjector<PickerCarBrandModelActivity> {
  private final Provider<VehiclePresenter> presenterProvider;
  
  public PickerCarBrandModelActivityMembersInjector(Provider<VehiclePresenter> paramProvider) {
    this.presenterProvider = paramProvider;
  }
  
  /**
   * Static factory equivalent to the constructor; each call creates a separate injector.
   */
  public static MembersInjector<PickerCarBrandModelActivity> create(Provider<VehiclePresenter> paramProvider) {
    return new PickerCarBrandModelActivityMembersInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(PickerCarBrandModelActivity paramPickerCarBrandModelActivity) {
    // Null is rejected with NullPointerException before the helper runs.
    Objects.requireNonNull(paramPickerCarBrandModelActivity, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(paramPickerCarBrandModelActivity, this.presenterProvider);
  }
}

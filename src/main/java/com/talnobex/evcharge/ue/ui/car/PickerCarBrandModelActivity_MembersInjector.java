/*
 * Fills a PickerCarBrandModelActivity with a VehiclePresenter through Dagger's MembersInjector
 * contract. This presenter comes from the com.talnobex.evcharge.presenter package, not the
 * ue.presenter package its siblings use. The captured provider is forwarded to the base-class
 * helper on each injection.
 */
package com.talnobex.evcharge.ue.ui.car;

import com.talnobex.evcharge.presenter.VehiclePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickerCarBrandModelActivity_MembersInjector implements MembersInjector<PickerCarBrandModelActivity> {
  private final Provider<VehiclePresenter> mPresenterProvider;

  public PickerCarBrandModelActivity_MembersInjector(
      Provider<VehiclePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickerCarBrandModelActivity> create(
      Provider<VehiclePresenter> mPresenterProvider) {
    return new PickerCarBrandModelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickerCarBrandModelActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the other injectors shown, this one calls injectPresenter instead of
    // injectMPresenter. It therefore fills whichever field that helper method sets, not the
    // mPresenter one.
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

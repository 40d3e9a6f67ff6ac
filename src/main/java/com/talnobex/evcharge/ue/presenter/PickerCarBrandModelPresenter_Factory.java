/*
 * Supplies PickerCarBrandModelPresenter instances: get() passes a TTApi from the provider to the
 * constructor, runs the members injector on the new presenter and returns it, so each call yields
 * a new object.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PickerCarBrandModelPresenter_Factory
    implements Factory<PickerCarBrandModelPresenter> {
  private final MembersInjector<PickerCarBrandModelPresenter>
      pickerCarBrandModelPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public PickerCarBrandModelPresenter_Factory(
      MembersInjector<PickerCarBrandModelPresenter> pickerCarBrandModelPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.pickerCarBrandModelPresenterMembersInjector =
        pickerCarBrandModelPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PickerCarBrandModelPresenter get() {
    return MembersInjectors.injectMembers(
        pickerCarBrandModelPresenterMembersInjector,
        new PickerCarBrandModelPresenter(ttApiProvider.get()));
  }

  /**
   * Static helper that wraps the members injector and TTApi provider in a new factory, which can
   * then be used wherever a Factory of this presenter is expected.
   */
  public static Factory<PickerCarBrandModelPresenter> create(
      MembersInjector<PickerCarBrandModelPresenter> pickerCarBrandModelPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new PickerCarBrandModelPresenter_Factory(
        pickerCarBrandModelPresenterMembersInjector, ttApiProvider);
  }
}

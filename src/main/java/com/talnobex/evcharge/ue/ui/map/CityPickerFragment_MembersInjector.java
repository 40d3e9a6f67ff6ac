/*
 * Wires a CityPickerFragment to its presenter for Dagger by keeping the given provider and handing
 * it to the base fragment's injector on each injectMembers call. The provider is the only state,
 * so one injector can serve many fragments.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.CityPickerPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CityPickerFragment_MembersInjector implements MembersInjector<CityPickerFragment> {
  private final Provider<CityPickerPresenter> mPresenterProvider;

  public CityPickerFragment_MembersInjector(Provider<CityPickerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CityPickerFragment> create(
      Provider<CityPickerPresenter> mPresenterProvider) {
    return new CityPickerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CityPickerFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Calls injectPresenter on the base fragment injector, unlike injectMPresenter in the other
    // map screens, with a presenter type from the outer presenter package.
    BaseFragment_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

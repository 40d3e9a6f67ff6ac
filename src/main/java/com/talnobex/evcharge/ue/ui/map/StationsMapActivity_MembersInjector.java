/*
 * Supplies a StationsMapActivity with its presenter. The Provider is kept from construction or
 * from create, and each injectMembers call checks the target and then hands the activity and that
 * provider to BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.ue.presenter.StationsMapPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationsMapActivity_MembersInjector implements MembersInjector<StationsMapActivity> {
  private final Provider<StationsMapPresenter> mPresenterProvider;

  public StationsMapActivity_MembersInjector(Provider<StationsMapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationsMapActivity> create(
      Provider<StationsMapPresenter> mPresenterProvider) {
    return new StationsMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationsMapActivity instance) {
    // A null activity fails fast with a NullPointerException and never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter taken from it.
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

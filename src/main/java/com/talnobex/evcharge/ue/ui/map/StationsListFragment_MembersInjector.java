/*
 * Supplies a StationsListFragment with its presenter. The Provider is kept from construction or
 * from create, and each injectMembers call checks the target and then hands the fragment and that
 * provider to BaseIIFragment_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.ue.presenter.StationsListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationsListFragment_MembersInjector implements MembersInjector<StationsListFragment> {
  private final Provider<StationsListPresenter> mPresenterProvider;

  public StationsListFragment_MembersInjector(Provider<StationsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationsListFragment> create(
      Provider<StationsListPresenter> mPresenterProvider) {
    return new StationsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationsListFragment instance) {
    // A null fragment fails fast with a NullPointerException and never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter taken from it.
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

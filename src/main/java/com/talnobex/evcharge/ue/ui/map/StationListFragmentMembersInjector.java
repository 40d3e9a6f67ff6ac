/*
 * Dagger members injector for StationListFragment. injectMembers rejects a null instance with
 * NullPointerException and then passes the held presenter Provider to
 * BaseFragment_MembersInjector.injectPresenter. create is a static factory that does the same as
 * the constructor.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.StationsListPresenter2;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StationListFragmentMembersInjector implements MembersInjector<StationListFragment> {
  private final Provider<StationsListPresenter2> presenterProvider;

  public StationListFragmentMembersInjector(
      Provider<StationsListPresenter2> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationListFragment> create(
      Provider<StationsListPresenter2> mPresenterProvider) {
    return new com.talnobex.evcharge.ue.ui.map.StationListFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

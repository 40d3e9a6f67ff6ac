/*
 * Dagger MembersInjector for ChargeStationDetailFragment. It stores the
 * ChargeStationDetailPresenter provider passed to its constructor or to the static create factory.
 * injectMembers passes that provider and the fragment to
 * BaseFragment_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.ChargeStationDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeStationDetailFragmentMembersInjector implements MembersInjector<ChargeStationDetailFragment> {
  private final Provider<ChargeStationDetailPresenter> presenterProvider;

  public ChargeStationDetailFragmentMembersInjector(Provider<ChargeStationDetailPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeStationDetailFragment> create(Provider<ChargeStationDetailPresenter> mPresenterProvider) {
    return new ChargeStationDetailFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeStationDetailFragment instance) {
    // A null fragment fails at once with a NullPointerException, and nothing is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Dagger members injector for StationPileFragment: create wraps a ChargePilePresenter provider,
 * and injectMembers passes the fragment and that provider to
 * BaseFragment_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.ChargePilePresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationPileFragmentMembersInjector implements MembersInjector<StationPileFragment> {
  /**
   * Kept as given to the constructor and handed on unchanged by each injectMembers call.
   */
  private final Provider<ChargePilePresenter> presenterProvider;

  public StationPileFragmentMembersInjector(Provider<ChargePilePresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationPileFragment> create(
      Provider<ChargePilePresenter> mPresenterProvider) {
    return new StationPileFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationPileFragment instance) {
    // A null fragment throws NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

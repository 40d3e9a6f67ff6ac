/*
 * Fills the presenter of a ChargePileFragment. The ChargePilePresenter provider given to the
 * constructor or to create is stored, and each injectMembers call passes it to
 * BaseIIFragment_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.ue.presenter.ChargePilePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargePileFragment_MembersInjector implements MembersInjector<ChargePileFragment> {
  private final Provider<ChargePilePresenter> mPresenterProvider;

  public ChargePileFragment_MembersInjector(Provider<ChargePilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargePileFragment> create(
      Provider<ChargePilePresenter> mPresenterProvider) {
    return new ChargePileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargePileFragment instance) {
    // A null fragment is rejected with NullPointerException before the helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is what gets passed, not a presenter taken from it.
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Supplies Dagger's member-injection step for ChargeDetailFragment. It holds a
 * ChargeDetailPresenter provider and hands it, with each non-null fragment, to the shared base
 * fragment injector.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.ue.presenter.ChargeDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeDetailFragment_MembersInjector implements MembersInjector<ChargeDetailFragment> {
  private final Provider<ChargeDetailPresenter> mPresenterProvider;

  public ChargeDetailFragment_MembersInjector(Provider<ChargeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory matching the constructor; it only wraps the given provider and does no
   * injection itself.
   */
  public static MembersInjector<ChargeDetailFragment> create(
      Provider<ChargeDetailPresenter> mPresenterProvider) {
    return new ChargeDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter instance taken from it here.
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

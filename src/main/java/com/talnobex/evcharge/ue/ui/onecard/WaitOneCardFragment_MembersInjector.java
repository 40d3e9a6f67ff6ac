/*
 * Supplies a WaitOneCardPresenter to a WaitOneCardFragment through Dagger's MembersInjector
 * contract. A provider is captured once, through the constructor or create, and each injectMembers
 * call hands it to the shared BaseIIFragment injector.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.ue.presenter.WaitOneCardPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitOneCardFragment_MembersInjector implements MembersInjector<WaitOneCardFragment> {
  private final Provider<WaitOneCardPresenter> mPresenterProvider;

  public WaitOneCardFragment_MembersInjector(Provider<WaitOneCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitOneCardFragment> create(
      Provider<WaitOneCardPresenter> mPresenterProvider) {
    return new WaitOneCardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitOneCardFragment instance) {
    // A null target is rejected here with a NullPointerException, before the base injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Dagger MembersInjector for OneCardWaitFragment. It keeps the WaitOneCardPresenter provider given
 * to its constructor or to the static create factory. injectMembers hands that provider, with the
 * fragment, to BaseFragment_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.presenter.WaitOneCardPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneCardWaitFragment_MembersInjector implements MembersInjector<OneCardWaitFragment> {
  private final Provider<WaitOneCardPresenter> presenterProvider;

  public OneCardWaitFragment_MembersInjector(Provider<WaitOneCardPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OneCardWaitFragment> create(Provider<WaitOneCardPresenter> mPresenterProvider) {
    return new OneCardWaitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OneCardWaitFragment instance) {
    // A null fragment is rejected with a NullPointerException before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

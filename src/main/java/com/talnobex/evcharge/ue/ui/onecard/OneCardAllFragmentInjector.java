/*
 * Dagger members injector for OneCardAllFragment: create wraps a ChargeListPresenter provider, and
 * injectMembers rejects a null fragment and then delegates to BaseFragment_MembersInjector to set
 * the presenter.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.presenter.ChargeListPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneCardAllFragmentInjector implements MembersInjector<OneCardAllFragment> {
  /**
   * The provider is held, not resolved, until injectMembers runs.
   */
  private final Provider<ChargeListPresenter> presenterProvider;

  public OneCardAllFragmentInjector(Provider<ChargeListPresenter> mPresenterProvider) {
    presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OneCardAllFragment> create(Provider<ChargeListPresenter> mPresenterProvider) {
    return new OneCardAllFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OneCardAllFragment instance) {
    // A null fragment fails fast here, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}

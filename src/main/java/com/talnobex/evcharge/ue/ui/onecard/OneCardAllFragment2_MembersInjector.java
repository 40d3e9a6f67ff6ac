package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.presenter.WaitOneCardPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneCardAllFragment2_MembersInjector implements MembersInjector<OneCardAllFragment2> {
  private final Provider<WaitOneCardPresenter> presenterProvider;

  public OneCardAllFragment2_MembersInjector(Provider<WaitOneCardPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OneCardAllFragment2> create(Provider<WaitOneCardPresenter> mPresenterProvider) {
    return new OneCardAllFragment2_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OneCardAllFragment2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

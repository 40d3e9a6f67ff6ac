package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.presenter.WaitOneCardPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger member injector for OneCardWaitFragment, despite its name. It sets the presenter through
 * BaseFragment's injector and rejects a null fragment with a NullPointerException.
 */
public final class OneCardAllFragment_MembersInjector implements MembersInjector<OneCardWaitFragment> {
  private final Provider<WaitOneCardPresenter> presenterProvider;

  public OneCardAllFragment_MembersInjector(Provider<WaitOneCardPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OneCardWaitFragment> create(Provider<WaitOneCardPresenter> mPresenterProvider) {
    return new OneCardAllFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OneCardWaitFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Injects ChargeOneCardFragment's presenter. It holds a provider of ChargeOneCardPresenter.
 * injectMembers rejects a null fragment, then has the base fragment's injector set the presenter
 * from that provider.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.ue.presenter.ChargeOneCardPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ChargeOneCardFragment_MembersInjector implements MembersInjector<ChargeOneCardFragment> {
  private final Provider<ChargeOneCardPresenter> mPresenterProvider;

  public ChargeOneCardFragment_MembersInjector(
      Provider<ChargeOneCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeOneCardFragment> create(
      Provider<ChargeOneCardPresenter> mPresenterProvider) {
    return new ChargeOneCardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeOneCardFragment instance) {
    // A null target fails here with the given message before any field is set.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Injects AllOneCardFragment's presenter. It holds a provider of AllOneCardPresenter.
 * injectMembers rejects a null fragment, then has the base fragment's injector set the presenter
 * from that provider.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.ue.presenter.AllOneCardPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AllOneCardFragment_MembersInjector implements MembersInjector<AllOneCardFragment> {
  private final Provider<AllOneCardPresenter> mPresenterProvider;

  public AllOneCardFragment_MembersInjector(Provider<AllOneCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllOneCardFragment> create(
      Provider<AllOneCardPresenter> mPresenterProvider) {
    return new AllOneCardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllOneCardFragment instance) {
    // A null target fails here with the given message before any field is set.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

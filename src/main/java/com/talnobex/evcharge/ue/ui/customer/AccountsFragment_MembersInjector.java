package com.talnobex.evcharge.ue.ui.customer;

import com.talnobex.evcharge.ue.presenter.AccountsPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for AccountsFragment. It fills the presenter field inherited from the base
 * fragment.
 */
public final class AccountsFragment_MembersInjector implements MembersInjector<AccountsFragment> {
  private final Provider<AccountsPresenter> mPresenterProvider;

  public AccountsFragment_MembersInjector(Provider<AccountsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountsFragment> create(
      Provider<AccountsPresenter> mPresenterProvider) {
    return new AccountsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's injector owns the presenter field; this type adds no fields of its own.
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

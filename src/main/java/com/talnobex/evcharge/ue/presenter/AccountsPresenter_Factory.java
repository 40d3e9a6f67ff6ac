/*
 * Dagger factory for AccountsPresenter. get() builds a new presenter around the TTApi from its
 * provider, then applies the members injector to it and returns that instance.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountsPresenter_Factory implements Factory<AccountsPresenter> {
  private final MembersInjector<AccountsPresenter> accountsPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public AccountsPresenter_Factory(
      MembersInjector<AccountsPresenter> accountsPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.accountsPresenterMembersInjector = accountsPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AccountsPresenter get() {
    // Construction comes first because the injector works on an existing object.
    return MembersInjectors.injectMembers(
        accountsPresenterMembersInjector, new AccountsPresenter(ttApiProvider.get()));
  }

  /**
   * A static shortcut for the constructor; nothing is built until get() is called.
   */
  public static Factory<AccountsPresenter> create(
      MembersInjector<AccountsPresenter> accountsPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AccountsPresenter_Factory(accountsPresenterMembersInjector, ttApiProvider);
  }
}

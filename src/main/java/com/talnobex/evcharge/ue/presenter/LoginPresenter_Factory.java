/*
 * Creates LoginPresenter instances: get() builds a fresh presenter from the provided TTApi and
 * runs the members injector on it before returning, so each call yields a new, fully injected
 * object.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public LoginPresenter get() {
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector, new LoginPresenter(ttApiProvider.get()));
  }

  /**
   * Only stores the injector and the provider; the TTApi is fetched on each get().
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
    return new LoginPresenter_Factory(loginPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory producing AuthUserInfoPresenter instances. get() calls the constructor with the
 * provider's TTApi and then applies the members injector to that presenter. create returns a new
 * factory wired with the same injector and provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthUserInfoPresenter_Factory implements Factory<AuthUserInfoPresenter> {
  private final MembersInjector<AuthUserInfoPresenter> authUserInfoPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public AuthUserInfoPresenter_Factory(
      MembersInjector<AuthUserInfoPresenter> authUserInfoPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.authUserInfoPresenterMembersInjector = authUserInfoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AuthUserInfoPresenter get() {
    // The provider is queried on each call, so the presenter receives whatever TTApi the provider
    // supplies at that moment.
    return MembersInjectors.injectMembers(
        authUserInfoPresenterMembersInjector, new AuthUserInfoPresenter(ttApiProvider.get()));
  }

  public static Factory<AuthUserInfoPresenter> create(
      MembersInjector<AuthUserInfoPresenter> authUserInfoPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AuthUserInfoPresenter_Factory(authUserInfoPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory for AuthStatePresenter. Each get() call constructs a new presenter with the TTApi
 * from the provider and passes it through the members injector before returning it. create is a
 * static shortcut that builds the factory itself.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthStatePresenter_Factory implements Factory<AuthStatePresenter> {
  private final MembersInjector<AuthStatePresenter> authStatePresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public AuthStatePresenter_Factory(
      MembersInjector<AuthStatePresenter> authStatePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.authStatePresenterMembersInjector = authStatePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AuthStatePresenter get() {
    // The factory keeps no cached instance, so every get() call yields a separate presenter with
    // its own tag.
    return MembersInjectors.injectMembers(
        authStatePresenterMembersInjector, new AuthStatePresenter(ttApiProvider.get()));
  }

  public static Factory<AuthStatePresenter> create(
      MembersInjector<AuthStatePresenter> authStatePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AuthStatePresenter_Factory(authStatePresenterMembersInjector, ttApiProvider);
  }
}

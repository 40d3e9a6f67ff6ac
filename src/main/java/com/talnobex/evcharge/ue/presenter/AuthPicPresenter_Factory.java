/*
 * Dagger factory that creates an AuthPicPresenter from the provided TTApi on every get() call. It
 * applies the members injector to that instance and returns the result. The static create method
 * builds the factory from the same two dependencies.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthPicPresenter_Factory implements Factory<AuthPicPresenter> {
  private final MembersInjector<AuthPicPresenter> authPicPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public AuthPicPresenter_Factory(
      MembersInjector<AuthPicPresenter> authPicPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.authPicPresenterMembersInjector = authPicPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AuthPicPresenter get() {
    // The injector runs after the constructor, so injected members see the TTApi that the
    // constructor has already stored.
    return MembersInjectors.injectMembers(
        authPicPresenterMembersInjector, new AuthPicPresenter(ttApiProvider.get()));
  }

  public static Factory<AuthPicPresenter> create(
      MembersInjector<AuthPicPresenter> authPicPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AuthPicPresenter_Factory(authPicPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Builds WelcomePresenter instances for Dagger. get() passes the TTApi from the provider into a
 * new presenter, then applies the members injector to it before returning it. create() wires both
 * dependencies into a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> welcomePresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> welcomePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.welcomePresenterMembersInjector = welcomePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public WelcomePresenter get() {
    return MembersInjectors.injectMembers(
        welcomePresenterMembersInjector, new WelcomePresenter(ttApiProvider.get()));
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> welcomePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new WelcomePresenter_Factory(welcomePresenterMembersInjector, ttApiProvider);
  }
}

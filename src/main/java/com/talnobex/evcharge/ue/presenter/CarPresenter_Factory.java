/*
 * Builds CarPresenter instances. get() constructs a presenter with the TTApi taken from the
 * provider, runs the members injector on it and returns that same instance. The static create()
 * wires both dependencies into a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarPresenter_Factory implements Factory<CarPresenter> {
  private final MembersInjector<CarPresenter> carPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public CarPresenter_Factory(
      MembersInjector<CarPresenter> carPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.carPresenterMembersInjector = carPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CarPresenter get() {
    // Field and method injection run only after the constructor has received its TTApi.
    return MembersInjectors.injectMembers(
        carPresenterMembersInjector, new CarPresenter(ttApiProvider.get()));
  }

  public static Factory<CarPresenter> create(
      MembersInjector<CarPresenter> carPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new CarPresenter_Factory(carPresenterMembersInjector, ttApiProvider);
  }
}

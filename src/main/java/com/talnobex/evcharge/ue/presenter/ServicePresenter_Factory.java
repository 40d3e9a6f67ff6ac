/*
 * Supplies ServicePresenter instances. Each get() builds a new presenter with a TTApi taken from
 * the provider, then runs the members injector on it before returning it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServicePresenter_Factory implements Factory<ServicePresenter> {
  private final MembersInjector<ServicePresenter> servicePresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public ServicePresenter_Factory(
      MembersInjector<ServicePresenter> servicePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.servicePresenterMembersInjector = servicePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ServicePresenter get() {
    // The constructor runs first and member injection second, so fields set by the injector are
    // not yet set inside the constructor.
    return MembersInjectors.injectMembers(
        servicePresenterMembersInjector, new ServicePresenter(ttApiProvider.get()));
  }

  public static Factory<ServicePresenter> create(
      MembersInjector<ServicePresenter> servicePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new ServicePresenter_Factory(servicePresenterMembersInjector, ttApiProvider);
  }
}

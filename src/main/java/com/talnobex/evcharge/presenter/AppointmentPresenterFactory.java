/*
 * Supplies AppointmentPresenter instances to the dependency graph. The static create method wraps
 * the two collaborators in a factory. Every get call then asks the TtApi provider for a value,
 * passes it to the presenter constructor, and hands the new object to the members injector before
 * returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for AppointmentPresenter. Each get() builds a new instance with a TtApi from the
 * provider, then runs member injection on it.
 */
public final class AppointmentPresenterFactory implements Factory<AppointmentPresenter> {
  private final MembersInjector<AppointmentPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public AppointmentPresenterFactory(
      MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = appointmentPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AppointmentPresenter get() {
    // Construction comes first, so anything the injector sets lands on a complete object after the
    // constructor has stored ttApi.
    return MembersInjectors.injectMembers(
        membersInjector, new AppointmentPresenter(ttApiProvider.get()));
  }

  public static Factory<AppointmentPresenter> create(
      MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new AppointmentPresenterFactory(appointmentPresenterMembersInjector, ttApiProvider);
  }
}

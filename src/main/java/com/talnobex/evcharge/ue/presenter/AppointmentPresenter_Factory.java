/*
 * Dagger factory that builds an AppointmentPresenter for each get() call. It passes the TTApi
 * taken from the provider to the constructor, then runs the members injector on the new instance
 * before returning it. The create method only wraps the two arguments in a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppointmentPresenter_Factory implements Factory<AppointmentPresenter> {
  private final MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public AppointmentPresenter_Factory(
      MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.appointmentPresenterMembersInjector = appointmentPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AppointmentPresenter get() {
    // Construction comes first and member injection second, so any injected fields or methods are
    // applied to the fully built presenter.
    return MembersInjectors.injectMembers(
        appointmentPresenterMembersInjector, new AppointmentPresenter(ttApiProvider.get()));
  }

  public static Factory<AppointmentPresenter> create(
      MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AppointmentPresenter_Factory(appointmentPresenterMembersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for BillPresenter2. Each get() builds a new instance with a TtApi from the
 * provider, then runs member injection on it.
 */
public final class AppointmentPresenterFactory implements Factory<BillPresenter2> {
  private final MembersInjector<BillPresenter2> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public AppointmentPresenterFactory(
      MembersInjector<BillPresenter2> appointmentPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = appointmentPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public BillPresenter2 get() {
    // Injected fields are set after the constructor has run, so the constructor cannot use them.
    return MembersInjectors.injectMembers(
        membersInjector, new BillPresenter2(ttApiProvider.get()));
  }

  public static Factory<BillPresenter2> create(
      MembersInjector<BillPresenter2> appointmentPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new AppointmentPresenterFactory(appointmentPresenterMembersInjector, ttApiProvider);
  }
}

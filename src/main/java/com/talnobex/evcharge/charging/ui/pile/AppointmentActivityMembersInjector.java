/*
 * Injects an AppointmentActivity for Dagger: the constructor captures a Provider of
 * AppointmentPresenter, and injectMembers later hands it to the shared BaseIIActivity injector.
 */
package com.talnobex.evcharge.charging.ui.pile;

import com.talnobex.evcharge.presenter.AppointmentPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets the AppointmentPresenter on an AppointmentActivity from the provider through the shared
 * BaseIIActivity injector.
 */
public final class AppointmentActivityMembersInjector implements MembersInjector<AppointmentActivity> {
  private final Provider<AppointmentPresenter> presenterProvider;

  public AppointmentActivityMembersInjector(Provider<AppointmentPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; the provider is only stored, so no presenter is
   * requested here.
   */
  public static MembersInjector<AppointmentActivity> create(
      Provider<AppointmentPresenter> mPresenterProvider) {
    return new AppointmentActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Passes the provider itself rather than a presenter instance, leaving resolution to the
    // shared helper.
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

package com.talnobex.evcharge.charging.ui.pile;

import com.talnobex.evcharge.presenter.BillPresenter2;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets the BillPresenter2 on an AppointmentActivity from the provider through the shared
 * BaseIIActivity injector.
 */
public final class AppointmentActivityMembersInjector implements MembersInjector<AppointmentActivity> {
  private final Provider<BillPresenter2> presenterProvider;

  public AppointmentActivityMembersInjector(Provider<BillPresenter2> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppointmentActivity> create(
      Provider<BillPresenter2> mPresenterProvider) {
    return new AppointmentActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentActivity instance) {
    // A null instance fails at once with a NullPointerException that carries this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

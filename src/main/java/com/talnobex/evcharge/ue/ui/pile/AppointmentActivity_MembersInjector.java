/*
 * Injects an AppointmentPresenter into an AppointmentActivity from the charging.ui.pile package.
 * Its provider goes to BaseIIActivity_MembersInjector.injectMPresenter, so the activity's
 * presenter is set by the shared base-activity injector; create is the static factory for the same
 * object.
 */
package com.talnobex.evcharge.ue.ui.pile;

import com.talnobex.evcharge.ue.presenter.AppointmentPresenter;
import com.talnobex.evcharge.charging.ui.pile.AppointmentActivity;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentActivity_MembersInjector
    implements MembersInjector<AppointmentActivity> {
  private final Provider<AppointmentPresenter> mPresenterProvider;

  public AppointmentActivity_MembersInjector(Provider<AppointmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppointmentActivity> create(
      Provider<AppointmentPresenter> mPresenterProvider) {
    return new AppointmentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentActivity instance) {
    // Rejecting null up front keeps the base injector from being handed an unusable target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

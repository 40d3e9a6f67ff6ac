/*
 * Dagger members injector that gives PersonalConsumeActivity its presenter from a Provider of
 * MonthRecordPresenter. The provider is stored at construction or through create. injectMembers
 * rejects a null activity, then delegates the assignment to BaseIIActivity_MembersInjector, since
 * the field is declared in the base activity.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.presenter.MonthRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PersonalConsumeActivityMembersInjector implements MembersInjector<PersonalConsumeActivity> {
  private final Provider<MonthRecordPresenter> presenterProvider;

  public PersonalConsumeActivityMembersInjector(Provider<MonthRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalConsumeActivity> create(
      Provider<MonthRecordPresenter> presenterProvider) {
    return new PersonalConsumeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalConsumeActivity instance) {
    // Fails fast with this NullPointerException message when asked to inject into null.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Dagger MembersInjector for PersonalConsumeActivity: it keeps the PersonalConsumePresenter
 * provider given at construction, and each injectMembers call null-checks the activity, then
 * delegates to BaseIIActivity_MembersInjector.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.ue.presenter.PersonalConsumePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalConsumeActivity_MembersInjector implements MembersInjector<PersonalConsumeActivity> {
  /**
   * Final and set once, so a given injector always forwards the same provider.
   */
  private final Provider<PersonalConsumePresenter> mPresenterProvider;

  public PersonalConsumeActivity_MembersInjector(
      Provider<PersonalConsumePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalConsumeActivity> create(
      Provider<PersonalConsumePresenter> mPresenterProvider) {
    // Static factory equivalent to the constructor; the provider is neither checked nor wrapped.
    return new PersonalConsumeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalConsumeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

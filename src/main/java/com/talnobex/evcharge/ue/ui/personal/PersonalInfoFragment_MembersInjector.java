/*
 * Injects a PersonalPresenter into a PersonalInfoFragment. It passes its stored provider to
 * BaseIIFragment_MembersInjector.injectMPresenter, so the fragment's presenter is filled by the
 * shared base-fragment injector rather than here.
 */
package com.talnobex.evcharge.ue.ui.personal;

import com.talnobex.evcharge.ue.presenter.PersonalPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoFragment_MembersInjector
    implements MembersInjector<PersonalInfoFragment> {
  private final Provider<PersonalPresenter> mPresenterProvider;

  public PersonalInfoFragment_MembersInjector(Provider<PersonalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalInfoFragment> create(
      Provider<PersonalPresenter> mPresenterProvider) {
    return new PersonalInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoFragment instance) {
    // A null target is rejected first, so the failure surfaces here with a clear message instead
    // of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Injects a RegisterActivity: the stored RegisterPresenter provider is handed to
 * BaseIIActivity_MembersInjector.injectMPresenter each time injectMembers is called with a
 * non-null activity.
 */
package com.talnobex.evcharge.ue.ui.user;

import com.talnobex.evcharge.ue.presenter.RegisterPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    // Equivalent to calling the constructor; callers get the result typed as MembersInjector.
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Null is rejected with NullPointerException before injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

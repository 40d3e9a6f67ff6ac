/*
 * Injects a PasswordActivity. A PassWdPresenter provider, supplied to the constructor or to the
 * static create factory, is forwarded to BaseIIActivity_MembersInjector.injectMPresenter whenever
 * injectMembers runs.
 */
package com.talnobex.evcharge.ue.ui.user;

import com.talnobex.evcharge.ue.presenter.PassWdPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordActivity_MembersInjector implements MembersInjector<PasswordActivity> {
  /**
   * One provider per injector, shared by every injectMembers call.
   */
  private final Provider<PassWdPresenter> mPresenterProvider;

  public PasswordActivity_MembersInjector(Provider<PassWdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PasswordActivity> create(
      Provider<PassWdPresenter> mPresenterProvider) {
    return new PasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PasswordActivity instance) {
    // A null activity stops here with NullPointerException, so the helper never sees null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

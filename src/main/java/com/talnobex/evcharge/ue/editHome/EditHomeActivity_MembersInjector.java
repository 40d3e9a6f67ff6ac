/*
 * Dagger members injector for EditHomeActivity. It holds a provider of UserServicePresenter, and
 * injectMembers passes the activity and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter. create is a static factory with the same effect
 * as the constructor.
 */
package com.talnobex.evcharge.ue.editHome;

import com.talnobex.evcharge.presenter.UserServicePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditHomeActivity_MembersInjector implements MembersInjector<EditHomeActivity> {
  private final Provider<UserServicePresenter> presenterProvider;

  public EditHomeActivity_MembersInjector(Provider<UserServicePresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditHomeActivity> create(Provider<UserServicePresenter> mPresenterProvider) {
    return new EditHomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditHomeActivity instance) {
    // A null activity fails at once with a clear message instead of failing inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Implements Dagger's MembersInjector for UserInfoActivity; create is a static factory equivalent
 * to the constructor, and the stored provider is read only in injectMembers.
 */
package com.talnobex.evcharge.ue.ui.personal;

import com.talnobex.evcharge.presenter.UpdateUserInfoPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Injects UpdateUserInfoPresenter into UserInfoActivity by handing its provider to the base activity
 * injector.
 */
public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UpdateUserInfoPresenter> presenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UpdateUserInfoPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UpdateUserInfoPresenter> mPresenterProvider) {
    return new UserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // A null activity fails here with a NullPointerException carrying this message, so nothing is
    // injected and the provider is never read.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

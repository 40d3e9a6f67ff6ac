/*
 * Supplies the presenter to an AboutActivity: create wraps a Provider of AboutPresenter, and
 * injectMembers rejects a null target with NullPointerException before passing the activity and
 * provider to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.about;

import com.talnobex.evcharge.presenter.AboutPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivityMembersInjector(Provider<AboutPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<AboutPresenter> mPresenterProvider) {
    return new AboutActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, so when an instance is drawn from it is decided inside
    // injectPresenter.
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Dagger members injector for MyMessageActivity: it keeps a MyMessagePresenter provider and, after
 * rejecting a null activity, delegates to BaseIIActivity_MembersInjector to set the activity's
 * presenter.
 */
package com.talnobex.evcharge.ue.ui.notify;

import com.talnobex.evcharge.presenter.MyMessagePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMessageActivityInjector implements MembersInjector<MyMessageActivity> {
  /**
   * The provider is kept, not resolved, until injectMembers is called.
   */
  private final Provider<MyMessagePresenter> presenterProvider;

  public MyMessageActivityInjector(Provider<MyMessagePresenter> mPresenterProvider) {
    presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyMessageActivity> create(Provider<MyMessagePresenter> mPresenterProvider) {
    return new MyMessageActivityInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyMessageActivity instance) {
    // A null activity is rejected here, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}

/*
 * Fills the presenter dependency of a MyMessageActivity. create wraps a MyMessagePresenter
 * provider in this injector, and injectMembers rejects a null activity, then passes the activity
 * and provider to BaseIIActivity_MembersInjector.injectMPresenter, so the presenter lands in the
 * field the base activity declares.
 */
package com.talnobex.evcharge.ue.ui.notify;

import com.talnobex.evcharge.ue.presenter.MyMessagePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MyMessageActivity_MembersInjector implements MembersInjector<MyMessageActivity> {
  private final Provider<MyMessagePresenter> mPresenterProvider;

  public MyMessageActivity_MembersInjector(Provider<MyMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyMessageActivity> create(
      Provider<MyMessagePresenter> mPresenterProvider) {
    return new MyMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyMessageActivity instance) {
    // Fails fast with a NullPointerException rather than handing a null target to the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

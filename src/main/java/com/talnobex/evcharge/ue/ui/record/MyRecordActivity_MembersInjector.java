/*
 * Dagger MembersInjector for MyRecordActivity: after a null check on the activity, a stored
 * MyRecordPresenter provider is forwarded to BaseIIActivity_MembersInjector.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.ue.presenter.MyRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRecordActivity_MembersInjector implements MembersInjector<MyRecordActivity> {
  private final Provider<MyRecordPresenter> mPresenterProvider;

  public MyRecordActivity_MembersInjector(Provider<MyRecordPresenter> mPresenterProvider) {
    // Not checked for null; the same reference is later passed to the helper unchanged.
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyRecordActivity> create(
      Provider<MyRecordPresenter> mPresenterProvider) {
    return new MyRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyRecordActivity instance) {
    if (instance == null) {
      // Throws before delegation, so the helper is only called with a non-null activity.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Wires a LockStatePresenter provider into a LockStateActivity for Dagger. The provider is kept in
 * a final field, and each injectMembers call passes it unresolved to
 * BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.order;

import com.talnobex.evcharge.ue.presenter.LockStatePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockStateActivity_MembersInjector implements MembersInjector<LockStateActivity> {
  private final Provider<LockStatePresenter> mPresenterProvider;

  public LockStateActivity_MembersInjector(Provider<LockStatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LockStateActivity> create(
      Provider<LockStatePresenter> mPresenterProvider) {
    return new LockStateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LockStateActivity instance) {
    // A null activity is reported here with an explicit message instead of being passed on to the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

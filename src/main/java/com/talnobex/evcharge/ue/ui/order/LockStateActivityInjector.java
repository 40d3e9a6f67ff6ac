/*
 * Supplies a LockStateActivity with its LockStatePresenter through Dagger's MembersInjector
 * contract. create or the constructor keeps the provider, and injectMembers passes the activity
 * and that provider to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.order;

import com.talnobex.evcharge.presenter.LockStatePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockStateActivityInjector implements MembersInjector<LockStateActivity> {
  private final Provider<LockStatePresenter> presenterProvider;

  public LockStateActivityInjector(Provider<LockStatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LockStateActivity> create(
          Provider<LockStatePresenter> presenterProvider) {
    return new LockStateActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LockStateActivity instance) {
      // A null target fails at once with NullPointerException and never reaches the shared
      // presenter injection.
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      BaseIIActivity_MembersInjector.injectPresenter(instance,presenterProvider);
  }
}

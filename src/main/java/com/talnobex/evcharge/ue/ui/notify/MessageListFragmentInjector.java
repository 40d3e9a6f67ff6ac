/*
 * Dagger members injector for NotificationListFragment: create wraps a presenter provider in a new
 * instance, and injectMembers rejects a null fragment and then hands the provider to
 * BaseFragment_MembersInjector to fill the presenter field.
 */
package com.talnobex.evcharge.ue.ui.notify;

import com.talnobex.evcharge.presenter.MessageTextPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a MessageTextPresenter from the provider into NotificationListFragment through the base
 * fragment injector.
 */
public final class MessageListFragmentInjector implements MembersInjector<NotificationListFragment> {
  /**
   * The provider is stored, not resolved, so a presenter is obtained only when injectMembers runs.
   */
  private final Provider<MessageTextPresenter> presenterProvider;

  public MessageListFragmentInjector(Provider<MessageTextPresenter> mPresenterProvider) {
    presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationListFragment> create(Provider<MessageTextPresenter> mPresenterProvider) {
    return new MessageListFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    // Fails fast with a clear message instead of letting the base injector fail on a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}

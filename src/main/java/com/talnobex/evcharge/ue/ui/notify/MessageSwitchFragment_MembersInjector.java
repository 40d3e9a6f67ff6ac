/*
 * Fills the presenter dependency of a MessageSwitchFragment. create wraps a MessageSwitchPresenter
 * provider in this injector, and injectMembers rejects a null fragment, then passes the fragment
 * and provider to BaseIIFragment_MembersInjector.injectMPresenter, so the presenter lands in the
 * field the base fragment declares.
 */
package com.talnobex.evcharge.ue.ui.notify;

import com.talnobex.evcharge.ue.presenter.MessageSwitchPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MessageSwitchFragment_MembersInjector implements MembersInjector<MessageSwitchFragment> {
  private final Provider<MessageSwitchPresenter> mPresenterProvider;

  public MessageSwitchFragment_MembersInjector(Provider<MessageSwitchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageSwitchFragment> create(
      Provider<MessageSwitchPresenter> mPresenterProvider) {
    return new MessageSwitchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageSwitchFragment instance) {
    // Fails fast with a NullPointerException rather than handing a null target to the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Fills the presenter dependency of a MessageFragment. create wraps a MessagePresenter provider in
 * this injector, and injectMembers rejects a null fragment, then passes the fragment and provider
 * to BaseIIFragment_MembersInjector.injectMPresenter, so the presenter lands in the field the base
 * fragment declares.
 */
package com.talnobex.evcharge.ue.ui.notify;

import com.talnobex.evcharge.ue.presenter.MessagePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // Fails fast with a NullPointerException rather than handing a null target to the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

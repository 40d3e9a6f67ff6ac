/*
 * Fills the presenter dependency of a MessageActivity. create wraps a MessagePresenter provider in
 * this injector, and injectMembers rejects a null activity, then passes the activity and provider
 * to BaseIIActivity_MembersInjector.injectMPresenter, so the presenter lands in the field the base
 * activity declares.
 */
package com.talnobex.evcharge.ue.ui.notify;

import com.talnobex.evcharge.ue.presenter.MessagePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageActivity_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // Fails fast with a NullPointerException rather than handing a null target to the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

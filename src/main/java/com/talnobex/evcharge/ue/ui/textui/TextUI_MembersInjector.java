/*
 * Injects a TextUI activity: the TextUIPresenter provider held by the injector is passed to
 * BaseIIActivity_MembersInjector.injectPresenter after a null check on the target.
 */
package com.talnobex.evcharge.ue.ui.textui;

import com.talnobex.evcharge.presenter.TextUIPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextUI_MembersInjector implements MembersInjector<TextUI> {
  /**
   * Not resolved here; the provider object itself is forwarded on each call.
   */
  private final Provider<TextUIPresenter> mPresenterProvider;

  public TextUI_MembersInjector(Provider<TextUIPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TextUI> create(Provider<TextUIPresenter> mPresenterProvider) {
    return new TextUI_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TextUI instance) {
    // Injecting into null throws NullPointerException instead of reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

/*
 * Members injector that gives AboutMoreActivity its AboutMorePersenter by delegating to the shared
 * BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.search;

import com.talnobex.evcharge.ue.presenter.AboutMorePersenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutMoreActivity_MembersInjector implements MembersInjector<AboutMoreActivity> {
  /**
   * Provider stored at construction and used once per injectMembers call.
   */
  private final Provider<AboutMorePersenter> mPresenterProvider;

  public AboutMoreActivity_MembersInjector(Provider<AboutMorePersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutMoreActivity> create(
      Provider<AboutMorePersenter> mPresenterProvider) {
    return new AboutMoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutMoreActivity instance) {
    // Null targets throw before injection, so a half-injected activity never results.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Gives AboutMoreActivity a StationListPresenter. create and the constructor only keep the
 * provider. Each injectMembers call rejects a null activity with NullPointerException, then hands
 * the activity and provider to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.search;

import com.talnobex.evcharge.presenter.StationListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutMoreActivityMembersInjector implements MembersInjector<AboutMoreActivity> {
  /**
   * Held for every injection this injector performs.
   */
  private final Provider<StationListPresenter> provider;

  public AboutMoreActivityMembersInjector(Provider<StationListPresenter> mPresenterProvider) {
    this.provider = mPresenterProvider;
  }

  public static MembersInjector<AboutMoreActivity> create(
      Provider<StationListPresenter> mPresenterProvider) {
    return new AboutMoreActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutMoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, provider);
  }
}

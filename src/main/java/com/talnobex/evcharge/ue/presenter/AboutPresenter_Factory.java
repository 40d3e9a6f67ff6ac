/*
 * Dagger factory for AboutPresenter. get() constructs a presenter with the provider's TTApi and
 * passes it through the members injector before returning it, while create only stores the
 * injector and provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> aboutPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public AboutPresenter_Factory(
      MembersInjector<AboutPresenter> aboutPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.aboutPresenterMembersInjector = aboutPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AboutPresenter get() {
    // No instance is cached, so every get() call returns a new presenter with its own
    // hashCode-based tag.
    return MembersInjectors.injectMembers(
        aboutPresenterMembersInjector, new AboutPresenter(ttApiProvider.get()));
  }

  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> aboutPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AboutPresenter_Factory(aboutPresenterMembersInjector, ttApiProvider);
  }
}

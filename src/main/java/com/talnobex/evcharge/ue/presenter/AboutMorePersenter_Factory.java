/*
 * Dagger factory that builds AboutMorePersenter. get() creates a new presenter from the TTApi its
 * provider supplies, then runs the members injector on that instance before returning it, so field
 * injection always follows construction. create only wraps the two collaborators and builds
 * nothing itself.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutMorePersenter_Factory implements Factory<AboutMorePersenter> {
  private final MembersInjector<AboutMorePersenter> aboutMorePersenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public AboutMorePersenter_Factory(
      MembersInjector<AboutMorePersenter> aboutMorePersenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.aboutMorePersenterMembersInjector = aboutMorePersenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AboutMorePersenter get() {
    // Each call yields a fresh presenter, and the provider is asked for TTApi every time.
    return MembersInjectors.injectMembers(
        aboutMorePersenterMembersInjector, new AboutMorePersenter(ttApiProvider.get()));
  }

  public static Factory<AboutMorePersenter> create(
      MembersInjector<AboutMorePersenter> aboutMorePersenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AboutMorePersenter_Factory(aboutMorePersenterMembersInjector, ttApiProvider);
  }
}

/*
 * Builds TextUIPresenter instances for dependency injection. get() constructs the presenter with a
 * TTApi taken from the provider, then applies the members injector to it and returns it. The
 * static create() wraps an injector and a provider in a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TextUIPresenter_Factory implements Factory<TextUIPresenter> {
  private final MembersInjector<TextUIPresenter> textUIPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public TextUIPresenter_Factory(
      MembersInjector<TextUIPresenter> textUIPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
    this.textUIPresenterMembersInjector = textUIPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public TextUIPresenter get() {
    // Each get() returns a newly constructed presenter, and ttApiProvider.get() is called again on
    // every call.
    return MembersInjectors.injectMembers(
        textUIPresenterMembersInjector, new TextUIPresenter(ttApiProvider.get()));
  }

  public static Factory<TextUIPresenter> create(
      MembersInjector<TextUIPresenter> textUIPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new TextUIPresenter_Factory(textUIPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory that creates a new TextUIPresenter per get(): it takes a TtApi from the provider
 * for the constructor, then applies the members injector.
 */
package com.talnobex.evcharge.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class TextUIPresenterFactory implements Factory<TextUIPresenter> {
  private final MembersInjector<TextUIPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;  
  public TextUIPresenterFactory(MembersInjector<TextUIPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public TextUIPresenter get() {  
    // The constructor runs before injectMembers, so injected fields are unset while it executes.
    return MembersInjectors.injectMembers(membersInjector, new TextUIPresenter(ttApiProvider.get()));
  }
  
  public static Factory<TextUIPresenter> create(MembersInjector<TextUIPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    return new TextUIPresenterFactory(membersInjector, ttApiProvider);
  }
}

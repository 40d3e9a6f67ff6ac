/*
 * Dagger factory that creates a new LoginPresenter per get(): it takes a TtApi from the provider
 * for the constructor, then applies the members injector.
 */
package com.talnobex.evcharge.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;  
  public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public LoginPresenter get() {  
    // The constructor runs before injectMembers, so injected fields are unset while it executes.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(ttApiProvider.get()));
  }
  
  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    return new LoginPresenterFactory(membersInjector, ttApiProvider);
  }
}

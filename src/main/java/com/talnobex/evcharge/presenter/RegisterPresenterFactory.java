/*
 * Dagger factory that creates a new RegisterPresenter per get(): it takes a TtApi from the
 * provider for the constructor, then applies the members injector.
 */
package com.talnobex.evcharge.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;  
  public RegisterPresenterFactory(MembersInjector<RegisterPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public RegisterPresenter get() {  
    // The constructor runs before injectMembers, so injected fields are unset while it executes.
    return MembersInjectors.injectMembers(membersInjector, new RegisterPresenter(ttApiProvider.get()));
}
  
  public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    return new RegisterPresenterFactory(membersInjector, ttApiProvider);
}
}

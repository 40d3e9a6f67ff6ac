/*
 * Dagger factory that creates a new PayPresenter per get(): it takes a TtApi from the provider for
 * the constructor, then applies the members injector.
 */
package com.talnobex.evcharge.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class PayPresenterFactory implements Factory<PayPresenter> {
  private final MembersInjector<PayPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;  
  public PayPresenterFactory(MembersInjector<PayPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PayPresenter get() {  
    // The constructor runs before injectMembers, so injected fields are unset while it executes.
    return MembersInjectors.injectMembers(membersInjector, new PayPresenter(ttApiProvider.get()));
  }
  
  public static Factory<PayPresenter> create(MembersInjector<PayPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    return new PayPresenterFactory(membersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory that creates a new CustomerPresenter per get(): it takes a TtApi from the
 * provider for the constructor, then applies the members injector.
 */
package com.talnobex.evcharge.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class CustomerPresenterFactory implements Factory<CustomerPresenter> {
  private final MembersInjector<CustomerPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;  
  public CustomerPresenterFactory(MembersInjector<CustomerPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CustomerPresenter get() {  
    // Construction comes first and member injection second, so the constructor cannot use injected
    // fields.
    return MembersInjectors.injectMembers(membersInjector, new CustomerPresenter(ttApiProvider.get()));
  }
  
  public static Factory<CustomerPresenter> create(MembersInjector<CustomerPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    return new CustomerPresenterFactory(membersInjector, ttApiProvider);
  }
}

/*
 * Builds CustomerPresenter instances for dependency injection; the constructor keeps the members
 * injector and the TTApi provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CustomerPresenter_Factory implements Factory<CustomerPresenter> {
  private final MembersInjector<CustomerPresenter> customerPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public CustomerPresenter_Factory(MembersInjector<CustomerPresenter> customerPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
    this.customerPresenterMembersInjector = customerPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CustomerPresenter get() {  
    // Each call creates a new presenter from a provided TTApi, then applies the members injector,
    // so member injection always runs after the constructor.
    return MembersInjectors.injectMembers(
        customerPresenterMembersInjector, new CustomerPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<CustomerPresenter> create(MembersInjector<CustomerPresenter> customerPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
    return new CustomerPresenter_Factory(customerPresenterMembersInjector, ttApiProvider);
  }
}

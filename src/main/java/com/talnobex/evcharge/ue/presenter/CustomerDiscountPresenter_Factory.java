/*
 * Builds CustomerDiscountPresenter instances for dependency injection; the constructor keeps the
 * members injector and the TTApi provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CustomerDiscountPresenter_Factory implements Factory<CustomerDiscountPresenter> {
  private final MembersInjector<CustomerDiscountPresenter> customerDiscountPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public CustomerDiscountPresenter_Factory(MembersInjector<CustomerDiscountPresenter> customerDiscountPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
    this.customerDiscountPresenterMembersInjector = customerDiscountPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CustomerDiscountPresenter get() {  
    // Each call makes a new presenter from a freshly provided TTApi and only then runs the members
    // injector, so member injection always follows the constructor.
    return MembersInjectors.injectMembers(
        customerDiscountPresenterMembersInjector, new CustomerDiscountPresenter(ttApiProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<CustomerDiscountPresenter> create(MembersInjector<CustomerDiscountPresenter> customerDiscountPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
    return new CustomerDiscountPresenter_Factory(customerDiscountPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory that builds an AddInvoicePresenter on each get(): it takes a TtApi from the
 * provider, passes it to the constructor, then runs the members injector on the new object.
 */
package com.talnobex.evcharge.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class AddInvoicePresenterFactory implements Factory<AddInvoicePresenter> {
  private final MembersInjector<AddInvoicePresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;  
  public AddInvoicePresenterFactory(MembersInjector<AddInvoicePresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AddInvoicePresenter get() {  
    // Each call makes a new presenter. The constructor runs before injectMembers, so injected
    // fields are not yet set while the constructor executes.
    return MembersInjectors.injectMembers(membersInjector, new AddInvoicePresenter(ttApiProvider.get()));
  }
  
  public static Factory<AddInvoicePresenter> create(MembersInjector<AddInvoicePresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    return new AddInvoicePresenterFactory(membersInjector, ttApiProvider);
  }
}

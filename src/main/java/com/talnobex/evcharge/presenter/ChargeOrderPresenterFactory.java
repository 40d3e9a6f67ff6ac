/*
 * Supplies OrderPresenter instances for dependency injection: get() builds a new presenter around
 * a TtApi taken from the provider, then runs member injection on it. Nothing is cached, so each
 * call returns a distinct presenter.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargeOrderPresenterFactory implements Factory<OrderPresenter>{

	 private final MembersInjector<OrderPresenter> membersInjector;

	  private final Provider<TtApi> ttApiProvider;

	  public ChargeOrderPresenterFactory(
	      MembersInjector<OrderPresenter> chargeOrderPersenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    this.membersInjector = chargeOrderPersenterMembersInjector;
	    this.ttApiProvider = ttApiProvider;
	  }

	  @Override
	  public OrderPresenter get() {
	    // Construction comes before member injection, so fields the injector fills are still unset
	    // while the OrderPresenter constructor runs.
	    return MembersInjectors.injectMembers(membersInjector, new OrderPresenter(ttApiProvider.get()));
	  }

	  public static Factory<OrderPresenter> create(
	      MembersInjector<OrderPresenter> chargeOrderPersenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    return new ChargeOrderPresenterFactory(chargeOrderPersenterMembersInjector, ttApiProvider);
	  }
}

/*
 * Provides ServicePresenter instances to the dependency graph by constructing a new one per get()
 * with a TtApi from the provider, then applying member injection. Because nothing is reused, each
 * presenter computes its response tags from its own hashCode().
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServicePresenterFactory implements Factory<ServicePresenter>{
	  private final MembersInjector<ServicePresenter> membersInjector;

	  private final Provider<TtApi> ttApiProvider;


	  
	  public ServicePresenterFactory(
	      MembersInjector<ServicePresenter> servicePresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    this.membersInjector = servicePresenterMembersInjector;
	    this.ttApiProvider = ttApiProvider;
	  }
	  
	  @Override
	  public ServicePresenter get() {
	    return MembersInjectors.injectMembers(membersInjector, new ServicePresenter(ttApiProvider.get()));
	  }
	  
	  /**
	   * Same as calling the constructor; returns the factory through its Factory interface.
	   */
	  public static Factory<ServicePresenter> create(
	      MembersInjector<ServicePresenter> servicePresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    return new ServicePresenterFactory(servicePresenterMembersInjector, ttApiProvider);
	  }
}

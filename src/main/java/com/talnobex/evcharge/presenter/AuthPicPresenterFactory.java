package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every get() builds a new AuthPresenter2: first the constructor with a TtApi from the provider,
 * then member injection on that instance. Nothing is cached.
 */
public final class AuthPicPresenterFactory implements Factory<AuthPresenter2>{
	  private final MembersInjector<AuthPresenter2> membersInjector;

	  private final Provider<TtApi> ttApiProvider;

	  
	  public AuthPicPresenterFactory(
	      MembersInjector<AuthPresenter2> authPicPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    this.membersInjector = authPicPresenterMembersInjector;
	    this.ttApiProvider = ttApiProvider;
	  }
	  
	  @Override
	  public AuthPresenter2 get() {
	    return MembersInjectors.injectMembers(membersInjector, new AuthPresenter2(ttApiProvider.get()));
	  }
	  
	  /**
	   * Static entry point that does the same as the constructor.
	   */
	  public static Factory<AuthPresenter2> create(
	      MembersInjector<AuthPresenter2> authPicPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    return new AuthPicPresenterFactory(authPicPresenterMembersInjector, ttApiProvider);
	  }

}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every get() builds a new AuthPicPresenter: first the constructor with a TtApi from the provider,
 * then member injection on that instance. Nothing is cached.
 */
public final class AuthPicPresenterFactory implements Factory<AuthPicPresenter>{
	  private final MembersInjector<AuthPicPresenter> membersInjector;

	  private final Provider<TtApi> ttApiProvider;

	  
	  public AuthPicPresenterFactory(
	      MembersInjector<AuthPicPresenter> authPicPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    this.membersInjector = authPicPresenterMembersInjector;
	    this.ttApiProvider = ttApiProvider;
	  }
	  
	  @Override
	  public AuthPicPresenter get() {
	    return MembersInjectors.injectMembers(membersInjector, new AuthPicPresenter(ttApiProvider.get()));
	  }
	  
	  /**
	   * Static entry point that does the same as the constructor.
	   */
	  public static Factory<AuthPicPresenter> create(
	      MembersInjector<AuthPicPresenter> authPicPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    return new AuthPicPresenterFactory(authPicPresenterMembersInjector, ttApiProvider);
	  }

}

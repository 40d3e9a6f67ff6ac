package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every get() builds a new UpdateUserInfoPresenter: the constructor receives TtApi from the provider,
 * then member injection runs. Nothing is cached.
 */
public final class UserInfoPresenterFactory implements Factory<UpdateUserInfoPresenter>{
	  /**
	   * Runs against the already-built instance, so members it sets are unavailable inside the
	   * UpdateUserInfoPresenter constructor.
	   */
	  private final MembersInjector<UpdateUserInfoPresenter> membersInjector;

	  /**
	   * Queried once per get() call, so the provider's own scoping decides whether presenters
	   * share one TtApi.
	   */
	  private final Provider<TtApi> ttApiProvider;


	  public UserInfoPresenterFactory(
	      MembersInjector<UpdateUserInfoPresenter> userInfoPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    this.membersInjector = userInfoPresenterMembersInjector;
	    this.ttApiProvider = ttApiProvider;
	  }
	  
	  @Override
	  public UpdateUserInfoPresenter get() {
	    return MembersInjectors.injectMembers(membersInjector, new UpdateUserInfoPresenter(ttApiProvider.get()));
	  }
	  
	  /**
	   * Static entry point equivalent to the public constructor; it returns the Factory interface
	   * type rather than this class.
	   */
	  public static Factory<UpdateUserInfoPresenter> create(
	      MembersInjector<UpdateUserInfoPresenter> userInfoPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    return new UserInfoPresenterFactory(userInfoPresenterMembersInjector, ttApiProvider);
	  }

}

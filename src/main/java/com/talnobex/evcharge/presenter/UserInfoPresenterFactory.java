package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every get() builds a new UserInfoPresenter2: the constructor receives TtApi from the provider,
 * then member injection runs. Nothing is cached.
 */
public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter2>{
	  private final MembersInjector<UserInfoPresenter2> membersInjector;

	  private final Provider<TtApi> ttApiProvider;


	  public UserInfoPresenterFactory(
	      MembersInjector<UserInfoPresenter2> userInfoPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    this.membersInjector = userInfoPresenterMembersInjector;
	    this.ttApiProvider = ttApiProvider;
	  }
	  
	  @Override
	  public UserInfoPresenter2 get() {
	    return MembersInjectors.injectMembers(membersInjector, new UserInfoPresenter2(ttApiProvider.get()));
	  }
	  
	  /**
	   * Static entry point that does the same as the constructor.
	   */
	  public static Factory<UserInfoPresenter2> create(
	      MembersInjector<UserInfoPresenter2> userInfoPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    return new UserInfoPresenterFactory(userInfoPresenterMembersInjector, ttApiProvider);
	  }

}

/*
 * Builds FeedbackPresenter objects for the injection framework, one new object per get() call. The
 * presenter receives its TtApi through the constructor, and the stored members injector then fills
 * any injectable members on the finished object before it is returned.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter>{
	  private final MembersInjector<FeedbackPresenter> membersInjector;



	private final Provider<TtApi> ttApiProvider;

	  
	  public FeedbackPresenterFactory(
	      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    this.membersInjector = feedbackPresenterMembersInjector;
	    this.ttApiProvider = ttApiProvider;
	  }
	  
	  @Override
	  public FeedbackPresenter get() {
	    // The provider is asked again on every call, so its own scoping decides whether presenters
	    // share a TtApi.
	    return MembersInjectors.injectMembers(membersInjector, new FeedbackPresenter(ttApiProvider.get()));
	  }
	  
	  public static Factory<FeedbackPresenter> create(
	      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    return new FeedbackPresenterFactory(feedbackPresenterMembersInjector, ttApiProvider);
	  }}

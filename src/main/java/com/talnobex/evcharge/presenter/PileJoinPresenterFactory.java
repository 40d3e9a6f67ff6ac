/*
 * Creates StationApplyPresenter objects for injection. Each get() asks the provider for a TtApi,
 * passes it to the StationApplyPresenter constructor, then lets the members injector complete the
 * new object; no presenter is kept between calls.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PileJoinPresenterFactory implements  Factory<StationApplyPresenter>{
	  private final MembersInjector<StationApplyPresenter> membersInjector;

	  private final Provider<TtApi> ttApiProvider;

	  public PileJoinPresenterFactory(
	      MembersInjector<StationApplyPresenter> pileJoinPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    this.membersInjector = pileJoinPresenterMembersInjector;
	    this.ttApiProvider = ttApiProvider;
	  }

	  @Override
	  public StationApplyPresenter get() {
	    // Member injection happens after the constructor returns, so the constructor can rely only
	    // on the TtApi argument, not on injected fields.
	    return MembersInjectors.injectMembers(membersInjector, new StationApplyPresenter(ttApiProvider.get()));
	  }

	  public static Factory<StationApplyPresenter> create(
	      MembersInjector<StationApplyPresenter> pileJoinPresenterMembersInjector,
	      Provider<TtApi> ttApiProvider) {
	    return new PileJoinPresenterFactory(pileJoinPresenterMembersInjector, ttApiProvider);
	  }
}

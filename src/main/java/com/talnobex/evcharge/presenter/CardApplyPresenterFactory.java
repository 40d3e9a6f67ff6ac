/*
 * Dagger factory for CardPresenter: get() takes a TtApi from the provider, passes it to the
 * constructor, and then the members injector fills in the presenter's injected fields.
 */
package com.talnobex.evcharge.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() returns a new CardPresenter rather than a shared one.
 */
public final class CardApplyPresenterFactory implements Factory<CardPresenter> {
  private final MembersInjector<CardPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;  
  public CardApplyPresenterFactory(MembersInjector<CardPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CardPresenter get() {  
    // The constructor runs before injectMembers, so fields set by injection are not yet available
    // while the constructor executes.
    return MembersInjectors.injectMembers(membersInjector, new CardPresenter(ttApiProvider.get()));
  }
  
  public static Factory<CardPresenter> create(MembersInjector<CardPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    return new CardApplyPresenterFactory(membersInjector, ttApiProvider);
  }
}

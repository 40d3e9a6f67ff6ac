package com.talnobex.evcharge.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() returns a new CardApplyPresenter rather than a shared one.
 */
public final class CardApplyPresenterFactory implements Factory<CardApplyPresenter> {
  private final MembersInjector<CardApplyPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;  
  public CardApplyPresenterFactory(MembersInjector<CardApplyPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CardApplyPresenter get() {  
    // Member injection runs on the instance after its constructor has taken ttApi from the
    // provider.
    return MembersInjectors.injectMembers(membersInjector, new CardApplyPresenter(ttApiProvider.get()));
  }
  
  public static Factory<CardApplyPresenter> create(MembersInjector<CardApplyPresenter> membersInjector, Provider<TtApi> ttApiProvider) {  
    return new CardApplyPresenterFactory(membersInjector, ttApiProvider);
  }
}

/*
 * Supplies FeedbackDetailPresenter instances to Dagger. Each get() builds one from a TtApi taken
 * from the provider and then passes it through the members injector.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class FeedbackDetailPresenterFactory implements dagger.internal.Factory<FeedbackDetailPresenter> {
  private final dagger.MembersInjector<FeedbackDetailPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public FeedbackDetailPresenterFactory(dagger.MembersInjector<FeedbackDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FeedbackDetailPresenter get() {
    // Construction happens before member injection, so injected fields are unset inside the
    // presenter's constructor. The provider is queried on every call.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new FeedbackDetailPresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<FeedbackDetailPresenter> create(dagger.MembersInjector<FeedbackDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new FeedbackDetailPresenterFactory(membersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory for FeedbackListPresenter. create wraps a members injector and a TtApi provider,
 * and get builds a new presenter from the provider's current TtApi, then runs member injection on
 * it before returning.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackListPresenterFactory implements Factory<FeedbackListPresenter> {
  private final MembersInjector<FeedbackListPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public FeedbackListPresenterFactory(
      MembersInjector<FeedbackListPresenter> feedbackListPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = feedbackListPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FeedbackListPresenter get() {
    // The provider is read on every call, so each presenter gets its TtApi at creation time rather
    // than when the factory was made.
    return MembersInjectors.injectMembers(
        membersInjector, new FeedbackListPresenter(ttApiProvider.get()));
  }

  public static Factory<FeedbackListPresenter> create(
      MembersInjector<FeedbackListPresenter> feedbackListPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new FeedbackListPresenterFactory(feedbackListPresenterMembersInjector, ttApiProvider);
  }
}

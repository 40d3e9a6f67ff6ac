/*
 * Builds FeedbackPresenter instances for Dagger injection. Each get() obtains a TTApi from its
 * provider and constructs the presenter with it. It then runs the members injector over the result
 * before returning.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.feedbackPresenterMembersInjector = feedbackPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // A new presenter is constructed on every call, and member injection happens only after the
    // constructor returns.
    return MembersInjectors.injectMembers(
        feedbackPresenterMembersInjector, new FeedbackPresenter(ttApiProvider.get()));
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new FeedbackPresenter_Factory(feedbackPresenterMembersInjector, ttApiProvider);
  }
}

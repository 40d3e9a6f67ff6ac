/*
 * Builds FeedbackListPresenter instances for Dagger injection. Each get() call takes a TTApi from
 * the provider, constructs the presenter with it, and then applies the members injector to it
 * before returning.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackListPresenter_Factory implements Factory<FeedbackListPresenter> {
  private final MembersInjector<FeedbackListPresenter> feedbackListPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public FeedbackListPresenter_Factory(
      MembersInjector<FeedbackListPresenter> feedbackListPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.feedbackListPresenterMembersInjector = feedbackListPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FeedbackListPresenter get() {
    // Every call constructs a new presenter, and members are injected only after the constructor
    // has finished.
    return MembersInjectors.injectMembers(
        feedbackListPresenterMembersInjector, new FeedbackListPresenter(ttApiProvider.get()));
  }

  public static Factory<FeedbackListPresenter> create(
      MembersInjector<FeedbackListPresenter> feedbackListPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new FeedbackListPresenter_Factory(feedbackListPresenterMembersInjector, ttApiProvider);
  }
}

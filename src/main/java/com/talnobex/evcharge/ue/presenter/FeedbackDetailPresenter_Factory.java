/*
 * Builds FeedbackDetailPresenter instances for Dagger injection. Each get() call asks the TTApi
 * provider for an API object and passes it to the presenter's constructor. It then runs the
 * members injector over the new presenter before returning it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackDetailPresenter_Factory implements Factory<FeedbackDetailPresenter> {
  private final MembersInjector<FeedbackDetailPresenter> feedbackDetailPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public FeedbackDetailPresenter_Factory(
      MembersInjector<FeedbackDetailPresenter> feedbackDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.feedbackDetailPresenterMembersInjector = feedbackDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FeedbackDetailPresenter get() {
    // Construction comes first and member injection second, so injected fields are still unset
    // while the constructor runs. A new presenter is made on every call.
    return MembersInjectors.injectMembers(
        feedbackDetailPresenterMembersInjector,
        new FeedbackDetailPresenter(ttApiProvider.get()));
  }

  public static Factory<FeedbackDetailPresenter> create(
      MembersInjector<FeedbackDetailPresenter> feedbackDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new FeedbackDetailPresenter_Factory(
        feedbackDetailPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Builds EditHomePresenter for Dagger: get() constructs a new presenter with the TTApi taken from
 * the provider and then passes it to the members injector, so field injection runs after
 * construction; create() is the static way to obtain such a factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditHomePresenter_Factory implements Factory<EditHomePresenter> {
  private final MembersInjector<EditHomePresenter> editHomePresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public EditHomePresenter_Factory(
      MembersInjector<EditHomePresenter> editHomePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.editHomePresenterMembersInjector = editHomePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public EditHomePresenter get() {
    // Every get() call returns a fresh presenter with its own hashCode-based tags.
    return MembersInjectors.injectMembers(
        editHomePresenterMembersInjector, new EditHomePresenter(ttApiProvider.get()));
  }

  public static Factory<EditHomePresenter> create(
      MembersInjector<EditHomePresenter> editHomePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new EditHomePresenter_Factory(editHomePresenterMembersInjector, ttApiProvider);
  }
}

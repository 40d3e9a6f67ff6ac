package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for PickerCarBrandModelPresenter. Every get() constructs a new presenter
 * instance.
 */
public final class PickerCarBrandModelPresenterFactory implements dagger.internal.Factory<PickerCarBrandModelPresenter> {
  private final dagger.MembersInjector<PickerCarBrandModelPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public PickerCarBrandModelPresenterFactory(dagger.MembersInjector<PickerCarBrandModelPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PickerCarBrandModelPresenter get() {
    // TtApi is passed through the constructor first. Member injection then fills the new
    // instance's remaining injected fields.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new PickerCarBrandModelPresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<PickerCarBrandModelPresenter> create(dagger.MembersInjector<PickerCarBrandModelPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new PickerCarBrandModelPresenterFactory(membersInjector, ttApiProvider);
  }
}

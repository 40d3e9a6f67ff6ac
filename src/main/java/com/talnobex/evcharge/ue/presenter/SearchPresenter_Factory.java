/*
 * Supplies SearchPresenter instances to Dagger. get() asks the provider for a TTApi, passes it to
 * a new presenter, runs the members injector on that instance and returns it. create() is a static
 * wrapper around the constructor that takes the same two arguments.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> searchPresenterMembersInjector;
  
  private final Provider<TTApi> ttApiProvider;
  
  public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector, Provider<TTApi> ttApiProvider) {
    this.searchPresenterMembersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }
  
  public SearchPresenter get() {
    return MembersInjectors.injectMembers(this.searchPresenterMembersInjector, new SearchPresenter(this.ttApiProvider.get()));
  }
  
  public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector, Provider<TTApi> ttApiProvider) {
    return new SearchPresenter_Factory(membersInjector, ttApiProvider);
  }
}

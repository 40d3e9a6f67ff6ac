/*
 * Supplies SearchMapPersenter instances to Dagger. get() pulls a TTApi from the provider,
 * constructs a new presenter with it, runs the members injector on that presenter and returns it.
 * Every call therefore produces a separate instance with its own request tags.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchMapPersenter_Factory implements Factory<SearchMapPersenter> {
  private final MembersInjector<SearchMapPersenter> searchMapPersenterMembersInjector;
  
  private final Provider<TTApi> ttApiProvider;
  
  public SearchMapPersenter_Factory(MembersInjector<SearchMapPersenter> membersInjector, Provider<TTApi> ttApiProvider) {
    this.searchMapPersenterMembersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }
  
  public SearchMapPersenter get() {
    return MembersInjectors.injectMembers(this.searchMapPersenterMembersInjector, new SearchMapPersenter(this.ttApiProvider.get()));
  }
  
  public static Factory<SearchMapPersenter> create(MembersInjector<SearchMapPersenter> membersInjector, Provider<TTApi> ttApiProvider) {
    return new SearchMapPersenter_Factory(membersInjector, ttApiProvider);
  }
}

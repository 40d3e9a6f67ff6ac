/*
 * Builds BookingRecordPresenter instances. get() constructs a presenter with the TTApi taken from
 * the provider, then runs the members injector on that instance and returns it. The static
 * create() wires both dependencies into a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookingRecordPresenter_Factory implements Factory<BookingRecordPresenter> {
  private final MembersInjector<BookingRecordPresenter> bookingRecordPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public BookingRecordPresenter_Factory(
      MembersInjector<BookingRecordPresenter> bookingRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.bookingRecordPresenterMembersInjector = bookingRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public BookingRecordPresenter get() {
    // Constructor injection happens first, and field and method injection then run on the same
    // object.
    return MembersInjectors.injectMembers(
        bookingRecordPresenterMembersInjector,
        new BookingRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<BookingRecordPresenter> create(
      MembersInjector<BookingRecordPresenter> bookingRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new BookingRecordPresenter_Factory(bookingRecordPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Fills an AddCarActivity's AddCarPresenter field by Dagger member injection. The stored provider
 * is forwarded on each injectMembers call to the base-class helper, which does the actual
 * assignment.
 */
package com.talnobex.evcharge.ue.ui.car;

import com.talnobex.evcharge.ue.presenter.AddCarPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCarActivity_MembersInjector implements MembersInjector<AddCarActivity> {
  private final Provider<AddCarPresenter> mPresenterProvider;

  public AddCarActivity_MembersInjector(Provider<AddCarPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  // The static factory is equivalent to calling the constructor. It returns the MembersInjector
  // interface type, so callers depend only on the Dagger contract and not on this class.
  public static MembersInjector<AddCarActivity> create(
      Provider<AddCarPresenter> mPresenterProvider) {
    return new AddCarActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

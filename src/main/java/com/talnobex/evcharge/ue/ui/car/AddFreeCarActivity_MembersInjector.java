/*
 * Fills an AddFreeCarActivity's presenter by Dagger member injection. One AddFreeCarPresenter
 * Provider is captured when the injector is built. Every injectMembers call forwards that provider
 * to BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.car;

import com.talnobex.evcharge.ue.presenter.AddFreeCarPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddFreeCarActivity_MembersInjector implements MembersInjector<AddFreeCarActivity> {
  private final Provider<AddFreeCarPresenter> mPresenterProvider;

  public AddFreeCarActivity_MembersInjector(Provider<AddFreeCarPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddFreeCarActivity> create(
      Provider<AddFreeCarPresenter> mPresenterProvider) {
    return new AddFreeCarActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddFreeCarActivity instance) {
    // Rejecting a null instance here gives an explicit NullPointerException message instead of a
    // failure deeper inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

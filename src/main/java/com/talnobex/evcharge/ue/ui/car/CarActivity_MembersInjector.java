/*
 * Fills a CarActivity's CarPresenter field by Dagger member injection. The provider is held from
 * construction and handed to the base-class helper on each injectMembers call.
 */
package com.talnobex.evcharge.ue.ui.car;

import com.talnobex.evcharge.ue.presenter.CarPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarActivity_MembersInjector implements MembersInjector<CarActivity> {
  private final Provider<CarPresenter> mPresenterProvider;

  public CarActivity_MembersInjector(Provider<CarPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarActivity> create(Provider<CarPresenter> mPresenterProvider) {
    return new CarActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper receives the provider itself rather than a presenter instance. Creating or
    // reusing the presenter is therefore decided by that provider, not by this injector.
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

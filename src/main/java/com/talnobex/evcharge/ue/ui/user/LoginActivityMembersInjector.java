/*
 * Dagger MembersInjector for LoginActivity. It holds the UserLoginPresenter provider given to its
 * constructor or to the static create factory. injectMembers forwards that provider and the
 * activity to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.user;

import com.talnobex.evcharge.presenter.UserLoginPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<UserLoginPresenter> presenterProvider;

    public LoginActivityMembersInjector(Provider<UserLoginPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<UserLoginPresenter> mPresenterProvider) {
        return new LoginActivityMembersInjector(mPresenterProvider);
    }



    @Override
    public void injectMembers(LoginActivity instance) {
        // A null activity throws a NullPointerException, and the injectPresenter call is never
        // reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}

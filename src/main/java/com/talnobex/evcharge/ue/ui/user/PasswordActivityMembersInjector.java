/*
 * Dagger MembersInjector for PasswordActivity. It holds the LoginPresenter provider given to its
 * constructor or to the static create factory. injectMembers forwards that provider and the
 * activity to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.user;

import com.talnobex.evcharge.presenter.LoginPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordActivityMembersInjector implements MembersInjector<PasswordActivity> {
    private final Provider<LoginPresenter> presenterProvider;

    public PasswordActivityMembersInjector(Provider<LoginPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PasswordActivity> create(Provider<LoginPresenter> mPresenterProvider) {
        return new PasswordActivityMembersInjector(mPresenterProvider);
    }



    @Override
    public void injectMembers(PasswordActivity instance) {
        // A null activity throws a NullPointerException, and the injectPresenter call is never
        // reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}

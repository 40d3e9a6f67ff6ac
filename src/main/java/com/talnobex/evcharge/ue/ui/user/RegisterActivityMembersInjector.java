/*
 * Dagger MembersInjector for RegisterActivity. It keeps the RegisterPresenter provider given to
 * its constructor or to the static create factory. injectMembers forwards that provider, with the
 * activity, to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.user;

import com.talnobex.evcharge.presenter.RegisterPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
    private final Provider<RegisterPresenter> presenterProvider;

    public RegisterActivityMembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> mPresenterProvider) {
        return new RegisterActivityMembersInjector(mPresenterProvider);
    }



    @Override
    public void injectMembers(RegisterActivity instance) {
        // A null activity throws a NullPointerException at once, before the presenter provider is
        // handed on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}

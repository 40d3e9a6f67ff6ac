/*
 * Supplies the presenter to a TextUI instance in Dagger's MembersInjector style. It holds a
 * presenter provider, and injectMembers passes the instance and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter. The static create method builds the same object
 * as the constructor.
 */
package com.talnobex.evcharge.ue.ui.textui;

import com.talnobex.evcharge.presenter.TextUIPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextUIMembersInjector implements MembersInjector<TextUI> {
    private final Provider<TextUIPresenter> presenterProvider;

    public TextUIMembersInjector(Provider<TextUIPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TextUI> create(Provider<TextUIPresenter> mPresenterProvider) {
        return new TextUIMembersInjector(mPresenterProvider);
    }



    @Override
    public void injectMembers(TextUI instance) {
        // A null instance throws NullPointerException instead of being injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}

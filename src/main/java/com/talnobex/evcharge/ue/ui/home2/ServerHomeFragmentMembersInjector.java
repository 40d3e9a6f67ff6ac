/*
 * Implements Dagger's MembersInjector for ServerHomeFragment. The ServicePresenter provider given
 * at construction is kept, and injectMembers passes it with the fragment to
 * BaseFragment_MembersInjector.injectPresenter. A null fragment is refused with a
 * NullPointerException before injection.
 */
package com.talnobex.evcharge.ue.ui.home2;

import com.talnobex.evcharge.presenter.ServicePresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerHomeFragmentMembersInjector implements MembersInjector<ServerHomeFragment> {
  private final Provider<ServicePresenter> presenterProvider;

  public ServerHomeFragmentMembersInjector(Provider<ServicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServerHomeFragment> create(
      Provider<ServicePresenter> presenterProvider) {
    return new ServerHomeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServerHomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

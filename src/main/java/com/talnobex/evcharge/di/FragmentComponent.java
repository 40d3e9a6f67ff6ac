/*
 * Dagger component over AppComponent whose single method injects a ServerHomeFragment and returns
 * it.
 */
package com.talnobex.evcharge.di;

import com.talnobex.evcharge.ue.ui.home2.ServerHomeFragment;

import dagger.Component;

@Component(dependencies = { AppComponent.class})
public interface FragmentComponent {

    public abstract ServerHomeFragment inject(ServerHomeFragment fragment);

}

/*
 * Dagger component, backed by AppComponent, that fills ServiceFragment's @Inject fields.
 */
package com.talnobex.evcharge.component;

import com.talnobex.evcharge.ue.ui.server.ServiceFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ServiceComponent {

    ServiceFragment inject(ServiceFragment serviceFragment);

}

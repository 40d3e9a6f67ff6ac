/*
 * Declares BaseView callbacks for a UserRegistrationResp and a registration-done signal.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.UserRegistrationResp;

public interface RegistrationView extends BaseView {

    void showRegistration(UserRegistrationResp response);

    void showRegistrationDone();

}

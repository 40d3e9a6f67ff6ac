/*
 * Adds nothing to ProfileView, so it carries every ProfileView and AppointmentView callback.
 */
package com.talnobex.evcharge.mvp.view;

public interface ProfileEmptyView extends ProfileView {
}

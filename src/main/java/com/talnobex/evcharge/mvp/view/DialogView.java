/*
 * Declares one BaseView callback telling the implementer to hide its dialog.
 */
package com.talnobex.evcharge.mvp.view;

public interface DialogView extends BaseView {

    void hideDialog();

}

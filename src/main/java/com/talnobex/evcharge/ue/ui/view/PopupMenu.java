package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.view.View;

/**
 * Popup list menu of a given layout (its list is R.id.listView), shown under an anchor.
 */
public class PopupMenu extends PopupMenuWindow {

    public PopupMenu(Context context, int layoutId, int width, int height) {
        super(context, layoutId, width, height);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void showPopup(View anchor) {
        show(anchor);
    }
}

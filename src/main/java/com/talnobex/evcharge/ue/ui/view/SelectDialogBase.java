/*
 * Abstract base for selection dialogs. It forwards the three Dialog constructors and declares
 * accessors for a title view, the selected gun number and an object holder that subclasses such as
 * PileGunSelectDialog implement.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

public abstract class SelectDialogBase extends Dialog {
    public SelectDialogBase(Context context) {
        super(context);
    }

    public SelectDialogBase(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectDialogBase(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public abstract Object getData();

    public abstract TextView getTitleView();

    public abstract String getSelectedGunNumber();

    public abstract void setData(Object data);

    /**
     * Subclasses without a list inherit this null, so callers must check the result.
     */
    public ListView getListView(){
        return null;
    }

    @Override
    public void show() {
        super.show();
    }

}

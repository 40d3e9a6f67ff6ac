/*
 * A clickable text span that opens the help.html page under URLUtil.HTML_SERVER in the app's web
 * screen, titled with the help_text string, using the Context given to the constructor.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.UiHelper;

public class MyClickableSpan extends ClickableSpan {

    private Context mContext;

    public MyClickableSpan(Context context) {
        this.mContext = context;
    }

    @Override
    public void onClick(View widget) {
        UiHelper.gotoWebActivity(mContext,mContext.getString(R.string.help_text),
            URLUtil.HTML_SERVER + "help.html");
    }

}

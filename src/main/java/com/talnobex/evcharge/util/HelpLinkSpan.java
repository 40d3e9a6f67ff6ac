/*
 * A clickable text span. On tap it passes the help title and AppUrlManager.staticUrl plus
 * "help.html" to ActivityNavigator.openWeb.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;

/**
 * 帮助链接跳转设置
 */

public class HelpLinkSpan extends ClickableSpan {
    private Context mContext;
    public HelpLinkSpan(Context context) {
        this.mContext = context;
    }
    @Override
    public void onClick(View widget) {
        ActivityNavigator.openWeb(mContext, mContext.getString(R.string.help_text), AppUrlManager.staticUrl+"help.html");
    }
}

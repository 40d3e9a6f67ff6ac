/*
 * A FragmentTabHost that can veto tab switches. A switch to the personal tab goes back to the
 * previous tab unless ActivityNavigator.requireLoginWithType returns true. A tag set through
 * setNoTabChangedTag jumps back to the last tab that actually changed, without the fragment swap
 * done in super.onTabChanged.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;

/**
 * 和原生TabHost基本无区别。修改此类为了不触发TabChanged()方法;
 */
public class TabHostView extends FragmentTabHost{
    private String currentTabTag = getCurrentTabTag();
    private String noTabChangedTag;
    private String lastTabTag;


    public TabHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isPersonalTab(String tabTag) {
        // Tags are compared with the decimal text of the R.string.personal resource id, not the
        // string it names. The personal tab must be added with the tag
        // Integer.toString(R.string.personal).
        if (tabTag.equals(Integer.toString(R.string.personal))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        if (isPersonalTab(tabId) && !ActivityNavigator.requireLoginWithType(getContext())) {
            setCurrentTabByTag(currentTabTag);
            return;
        } else {
            if (tabId.equals(noTabChangedTag)) {
                // lastTabTag is updated only on a real change below, so selecting the blocked tag
                // returns to the last fragment that was actually shown.
                setCurrentTabByTag(lastTabTag);
            } else {
                super.onTabChanged(tabId);
                lastTabTag = tabId;
            }
        }
        // Reached on both non-login branches, so the tag restored when a login check fails is
        // whatever tab was selected after the last handled change.
        currentTabTag = getCurrentTabTag();
    }

    public void setNoTabChangedTag(String tabId) {
        this.noTabChangedTag = tabId;
    }
}

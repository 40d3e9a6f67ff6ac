package com.talnobex.evcharge.ue.ui.view;

import android.os.Bundle;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.home.HomeFragment;
import com.talnobex.evcharge.ue.ui.home2.ServerHomeFragment;
import com.talnobex.evcharge.ue.ui.personal.PersonalCenterFragment;

/**
 * The home screen's tabs, in display order. The tab tag is the title resource id; the personal
 * tab (index 2) carries the unread dot and asks for a login (TabHostView).
 */
public enum MainTab {
    HOME(R.string.tab_home, R.drawable.tab_ic_home, HomeFragment.class),
    SERVICE(R.string.title_server, R.drawable.tab_ic_service, ServerHomeFragment.class),
    PERSONAL(R.string.personal, R.drawable.tab_ic_personal, PersonalCenterFragment.class);

    private final int titleRes;
    private final int iconRes;
    private final Class<?> fragmentClass;

    MainTab(int titleRes, int iconRes, Class<?> fragmentClass) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArguments() {
        return null;
    }
}

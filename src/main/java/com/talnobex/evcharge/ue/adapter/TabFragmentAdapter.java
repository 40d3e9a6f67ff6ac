/*
 * Serves a list of BaseFragment pages to a view pager and labels each page from the adapter's own
 * copy of the titles. Later changes to the caller's title list therefore do not reach it.
 */
package com.talnobex.evcharge.ue.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talnobex.evcharge.ue.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private ArrayList<? extends BaseFragment> fragments;
    private List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(ArrayList<? extends BaseFragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles.clear();
        this.titles.addAll(titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list gives every page an empty label; otherwise titles must cover every
        // fragment index.
        if (titles == null || titles.size() <= 0)
            return "";
        else
            return titles.get(position);
    }
}

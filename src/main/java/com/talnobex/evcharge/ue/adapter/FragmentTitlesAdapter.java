/*
 * Serves a fixed list of fragments to a view pager and labels each page with the title at the same
 * index.
 */
package com.talnobex.evcharge.ue.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentTitlesAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;


    public FragmentTitlesAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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


        // titles must have at least as many entries as fragments, or this throws for the extra
        // pages.
        return titles.get(position);

    }

}

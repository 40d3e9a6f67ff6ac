/*
 * PagerAdapter over a list of ready-made views. Each page is the view at its position: it is added
 * to the ViewPager on instantiate and removed on destroy, and the view itself serves as the page
 * key.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * The list is kept by reference, so addView and clearViews also change the caller's list.
     */
    List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    public void addView(View view) {
        views.add(view);
    }

    /**
     * Removes the pager's children directly and then empties the list. Because the count changes,
     * the pager must be told with notifyDataSetChanged, as PagerAdapter requires.
     */
    public void clearViews(ViewPager view) {
        view.removeAllViews();
        views.clear();
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        // clearViews can empty the list before the pager destroys its old pages, so a position
        // past the end is ignored.
        if (arg1 >= views.size()) {
            return;
        }
        ((ViewPager) arg0).removeView(views.get(arg1));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With an empty list every page reports POSITION_NONE, so notifyDataSetChanged makes the
        // pager drop them all.
        if (views != null && views.size() == 0) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {

        ((ViewPager) arg0).addView(views.get(arg1));
        return views.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This comparison works because instantiateItem returns the page view itself as the key.
        return arg0 == arg1;
    }
}

/*
 * A tab strip over a ViewPager, with a cursor image sliding under the selected tab. Tabs and pages
 * are added in pairs, and the index links them, so tabViews and the adapter pages must stay in the
 * same order. A tab click moves the pager to that index. The pager's onPageSelected then animates
 * the cursor from the old index to the new one, updates selectedIndex and notifies the listener.
 * The add methods end with resetCursor, which resizes the cursor to screen width divided by tab
 * count and places it under the current page.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TabsView extends FrameLayout {
    private ViewPagerAdapter adapter;
    private List<TextView> tabViews = new ArrayList<>();

    private ViewPager viewPager;
    private LinearLayout tabContainer;
    private LayoutInflater inflater;
    /**
     * Only onPageSelected and resetCursor assign this, so it follows the pager rather than the
     * clicks.
     */
    private int selectedIndex;
    private ImageView cursor;
    private Animation cursorAnimation;
    private Matrix matrix = new Matrix();
    /**
     * cursorPadding is set only to 0, so one cursor step equals tabWidth.
     */
    private int tabWidth, cursorPadding;
    private Context context;

    public interface OnTabChangeListener {
        void onTabSelected(int position);
    }

    private OnTabChangeListener tabChangeListener = null;

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private TextView addTab(String title, Object key) {
        // With a null root, inflate returns the tab view itself, so the cast applies to the
        // layout's root.
        TextView tabView = (TextView) inflater.inflate(R.layout.tabs_head, null, true);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        // The tag holds the caller's key, which setTabTitleByKey matches against.
        tabView.setTag(key);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        tabContainer.addView(tabView, params);
        tabViews.add(tabView);
        ViewUtils.setOnClickListener(tabView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it reflects the tab's place in tabViews
                // when clicked.
                int index = tabViews.indexOf(v);
                viewPager.setCurrentItem(index);
            }
        });
        return tabView;
    }

    private void init() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this FrameLayout, so the findViewById calls below find its
        // children.
        inflater.inflate(R.layout.tabs_view, this, true);
        tabContainer = findViewById(R.id.top_ly);
        cursor = findViewById(R.id.cursor);
        // The cursor stays hidden until resetCursor has given it a width.
        cursor.setVisibility(View.INVISIBLE);
        viewPager = findViewById(R.id.viewPager);
        adapter = new ViewPagerAdapter(new ArrayList<View>());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // slide the cursor from the previous tab to the selected one
                int one = cursorPadding * 2 + tabWidth;
                // Offsets are relative to the cursor's layout position. With tabWidth 360, moving
                // from tab 0 to tab 2 slides x from 0 to 720 px.
                cursorAnimation = new TranslateAnimation(one * selectedIndex, one * position, 0, 0);
                selectedIndex = position;
                cursorAnimation.setDuration(150);
                // fillAfter keeps the cursor at the end offset, because the animation does not
                // move the view's layout position.
                cursorAnimation.setFillAfter(true);
                cursor.startAnimation(cursorAnimation);
                if (tabChangeListener != null) {
                    tabChangeListener.onTabSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    private void resetCursor() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        cursorPadding = 0;
        // The width uses the screen's width, not this view's. A 1080 px screen with 3 tabs gives
        // 360 px per tab.
        tabWidth = dm.widthPixels / tabViews.size();
        cursor.getLayoutParams().width = tabWidth;
        matrix.setTranslate(0, 0);
        cursor.setImageMatrix(matrix);
        cursor.setVisibility(View.VISIBLE);
        // The cursor is placed under the pager's current tab, and the index is set to match.
        selectedIndex = viewPager.getCurrentItem();
        int one = cursorPadding * 2 + tabWidth;
        // The start and end offsets are the same, so this places the cursor under the current tab
        // without visible motion.
        cursorAnimation = new TranslateAnimation(one * selectedIndex, one * selectedIndex, 0, 0);
        cursorAnimation.setFillAfter(true);
        cursor.startAnimation(cursorAnimation);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getTitlesSize() {
        return tabViews == null ? 0 : tabViews.size();
    }

    /**
     * Each single add recomputes the cursor width for the new tab count.
     */
    public void addTitleAndView(String title, View contentView) {
        addTab(title, null);
        adapter.addView(contentView);
        adapter.notifyDataSetChanged();
        resetCursor();
    }

    /**
     * Titles and views are paired by index, so contentViews needs at least as many entries as
     * titles.
     */
    public void addTitlesAndViews(List<String> titles, List<View> contentViews) {
        for (int i = 0; i < titles.size(); i++) {
            addTab(titles.get(i), null);
            adapter.addView(contentViews.get(i));
        }
        adapter.notifyDataSetChanged();
        resetCursor();
    }

    public void addTitlesViewsAndKeys(List<String> titles, List<View> contentViews, List<?> keys) {
        for (int i = 0; i < titles.size(); i++) {
            addTab(titles.get(i), keys.get(i));
            adapter.addView(contentViews.get(i));
        }
        adapter.notifyDataSetChanged();
        resetCursor();
    }

    public TextView getTab(int index) {
        if (index < tabViews.size()) {
            return tabViews.get(index);
        } else {
            return null;
        }
    }

    public void clear() {
        // Selecting page 0 fires onPageSelected, which animates the cursor back and sets
        // selectedIndex to 0 before the tabs are removed.
        if (selectedIndex > 0) {
            viewPager.setCurrentItem(0);
        }
        tabViews.clear();
        tabContainer.removeAllViews();
        adapter.clearViews(viewPager);
        adapter.notifyDataSetChanged();
    }

    public void setTabTitle(int index, String text) {
        if (index < tabViews.size()) {
            tabViews.get(index).setText(text);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    /**
     * Selects through a simulated click, so the same path as a user tap runs. An index at or
     * beyond the tab count is ignored.
     */
    public void setSelectedIndex(int index) {
        if (tabViews != null && tabViews.size() > index) {
            tabViews.get(index).performClick();
        }
    }

    /**
     * Every tab whose tag equals the key is renamed, and a null key matches none.
     */
    public void setTabTitleByKey(Object key, String text) {
        for (TextView view : tabViews) {
            if (key != null && key.equals(view.getTag())) {
                view.setText(text);
            }
        }
    }

}

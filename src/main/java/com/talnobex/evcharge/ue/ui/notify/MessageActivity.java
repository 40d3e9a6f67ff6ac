/*
 * Message screen with two tab pages, app notices first and push messages second. Each tab is drawn
 * from a custom view holding a title and a red dot that starts hidden. The presenter comes from a
 * component built by DaggerPersonalComponent on the app component. onCreate attaches this activity
 * to the presenter and requests the current user's messages, and the refreshMessage callback shows
 * or hides the dot. onDestroy detaches the presenter again, so later callbacks find no view or
 * context.
 */
package com.talnobex.evcharge.ue.ui.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.ue.contract.IMessageContract;
import com.talnobex.evcharge.ue.presenter.MessagePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.NoScrollViewPager;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

import java.util.List;

/**
 * Message screen on the ue.presenter copies of the two tabs: app notices (MessageSwitchFragment) and
 * push messages (MessageFragment), whose tab carries a red dot while one of them is unread.
 */
public class MessageActivity extends BaseIIActivity<MessagePresenter> implements IMessageContract {

    /**
     * The fragments are created with the activity and handed to the pager by index, so titleIds
     * must keep the same order and length.
     */
    private final Fragment[] fragments = {new MessageSwitchFragment(), new MessageFragment()};
    private final int[] titleIds = {R.string.notification_text, R.string.msg_tab};
    private ImageView redDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        TTToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_msg_text));
        toolbar.setSupportBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.viewpagertab);
        // setupWithViewPager builds one tab per adapter page, so the custom views must be set
        // after this call, and getTabAt(i) exists for both indexes.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < fragments.length; i++) {
            // The tab view is inflated with no parent, and the tab then takes it as its custom
            // view.
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setText(titleIds[i]);
            ImageView dot = (ImageView) tabView.findViewById(R.id.iv_tab_red);
            dot.setVisibility(View.GONE);
            tabLayout.getTabAt(i).setCustomView(tabView);
            // Each pass overwrites redDot, so after the loop it holds the dot of the last tab,
            // index 1, which is the push messages page.
            redDot = dot;
        }
        // The "position" extra picks the opening page. For example, 1 opens push messages, and
        // without the extra the notices page shows.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Without an injected presenter, no messages are requested and the dot stays hidden.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(this);
            mPresenter.getMessages(TTApplication.getInstance().getUserId_2());
        }
    }

    @Override
    public void refreshMessage(List<EvMessage> list) {
        // The dot follows the unread state that EvMessage reports for the current user id.
        boolean unread = EvMessage.hasUnreadMessage(TTApplication.getInstance().getUserId_2());
        redDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        DaggerPersonalComponent.builder()
                .appComponent(TTApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onClickEffective(View view) {
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }
}

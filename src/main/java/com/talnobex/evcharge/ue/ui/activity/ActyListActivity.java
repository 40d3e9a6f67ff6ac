/*
 * Lists promotions and opens the detail screen for the one tapped. onCreate attaches the
 * presenter, builds the toolbar and list through initView, then asks the presenter for promotions.
 * They arrive in showPromotions and go into the adapter, and bindItem fills each row with a title,
 * content and a remote image. A tap on a row passes that promotion to
 * ActivityNavigator.openActyDetail with the id string "null", which ActyDetailActivity skips in
 * favour of the record's own id.
 */
package com.talnobex.evcharge.ue.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.presenter.ActyListPresenter;
import com.talnobex.evcharge.mvp.view.PromotionView;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ViewUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表界面
 */

public class ActyListActivity extends BaseIIActivity<ActyListPresenter> implements PromotionView {

    private BaseListAdapter<ActivityPromotions> adapter;
    private ListView listView;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    private void initAdapter() {
        // Starts empty, so the list stays blank until showPromotions supplies data.
        adapter = new BaseListAdapter<ActivityPromotions>(this, new ArrayList<ActivityPromotions>(), R.layout.list_acty_item) {
            @Override
            public void convert(CommonViewHolder helper, ActivityPromotions item, int position) {
                bindItem(helper, item, position);
            }
        };
    }

    /**
     * 绑定每个item的View
     *
     * @param helper   复用的ViewHolder
     * @param item     每个item对应的实体
     * @param position 每个item位置
     */
    private void bindItem(CommonViewHolder helper, ActivityPromotions item, int position) {
        helper.setText2(R.id.title_tv, item.getTitle());
        helper.setText2(R.id.content_tv, item.getContent());
        ImageView icon = (ImageView) helper.getView(R.id.icon);
        // Rows without a promotion URL get no image request and show no image.
        if (ViewUtils.isEmpty(item.getPromotionUrl())) {
            // Cancelling the pending load and clearing the drawable matter because the ImageView
            // may be reused from a row that had an image.
            ImageLoader.getInstance().cancelDisplayTask(icon);
            icon.setImageDrawable(null);
            return;
        }
        // The full URL is picBaseUrl plus the item's relative path, loaded with the options from
        // ViewUtils.defaultImageOptions.
        String iconUrl = ((item.getPromotionUrl() == null || item.getPromotionUrl().equals("")) ?
                "" : AppUrlManager.picBaseUrl + item.getPromotionUrl());
        ImageLoader.getInstance().displayImage(iconUrl, icon, ViewUtils.defaultImageOptions());
    }

    private void initView() {
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_list);
        toolbar.setSupportBack(this);
        initAdapter();
        listView = (ListView) findViewById(R.id.accounts_list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos indexes the adapter's current data, so the promotion of the tapped row is
                // the one passed on.
                ActivityPromotions item = (ActivityPromotions) adapter.getItem(pos);
                ActivityNavigator.openActyDetail(mContext, item, "null");
            }
        });
    }

    @Override
    public void showPromotions(List<ActivityPromotions> promotions) {
        adapter.setData(promotions, true);
    }

    @Override
    public void onClickEffective(View view) {
        // Only the toolbar's back action is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.leftActionView:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_accounts);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        initView();
        // The argument 2 goes to the presenter unchanged; the results come back through
        // showPromotions.
        mPresenter.loadPromotions(2);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy, mirroring the attach in onCreate.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }

        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component and injects this activity's presenter.
        ActivityComponentImpl
                .builder()
                .appComponent(appComponent)
                .build()
                .injectActyListActivity(this);
    }
}

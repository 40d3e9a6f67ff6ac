/*
 * Builds the service tab: a toolbar, a set of shortcut zones and a pull-to-refresh list of
 * promotion banners. onViewCreated attaches the presenter, wires the views and, when the network
 * is up, starts a refresh 200 ms later. Pull-down and pull-up both call
 * presenter.loadActivityPromotions, and the presenter answers through the ActivityPromotionsView
 * methods, which fill the adapter, stop the refresh and set the no-data tip. bindPromotionItem
 * lays out each banner row and marks it ended or running against nowMillis. onViewClicked handles
 * shortcut taps, and most of them sit behind a login check.
 */
package com.talnobex.evcharge.ue.ui.home2;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerFragmentComponent;
import com.talnobex.evcharge.presenter.ServicePresenter;
import com.talnobex.evcharge.mvp.view.ActivityPromotionsView;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * 服务Fragment
 * <p/>
 */
public class ServerHomeFragment extends BaseFragment<ServicePresenter> implements ActivityPromotionsView {

    private ListView listView;
    private LinearLayout toolbarLayout;
    private PullToRefreshListView refreshListView;
    private NoDataTipsView noDataTipsView;
    private BaseListAdapter<ActivityPromotions> adapter;
    /**
     * Initial backing list for the adapter. Later results arrive through adapter.setData and
     * adapter.addData.
     */
    private ArrayList<ActivityPromotions> promotions = new ArrayList<>();
    /**
     * This is read again each time a promotion item is bound, and that promotion's end time is
     * compared to it. endTime must therefore be epoch milliseconds.
     */
    private long nowMillis = new Date().getTime();

    /**
     * Starts the first refresh 200 ms after the view is created, and only when TTApplication
     * reports a network. Otherwise the list stays as it is until the user pulls.
     */
    private void scheduleRefresh(View contentView) {
        if (TTApplication.isNetworkAvailable()) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.setRefreshing();
                }
            }, 200);
        }
    }

    /**
     * Binds one promotion row. It also replaces the list's item click listener on every call. That
     * listener subtracts the header view count from the clicked position to find the promotion,
     * e.g. position 1 with one header opens item 0, and it records a banner click event.
     */
    private void bindPromotionItem(CommonViewHolder helper, final ActivityPromotions data, final int position) {
        // 活动通知Item
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int headCount = refreshListView.getRefreshableView().getHeaderViewsCount();
                ActivityPromotions promotions = adapter.getItem(position - headCount);
                ActivityNavigator.openActyDetail(context, promotions, "null");
                ViewUtils.trackEvent(context, "server_banner_click");
            }
        });

        RelativeLayout recharge_item = (RelativeLayout) helper.getView(R.id.recharge_item);

        long endTime = data.getEndTime();
        nowMillis = new Date().getTime();

        ImageView imgView = (ImageView) helper.getView(R.id.acty_img);
        ImageView imgBgView = (ImageView) helper.getView(R.id.acty_img_bg);
        ImageView endImgView = (ImageView) helper.getView(R.id.acty_end_img);

        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        float dp30_1 = getResources().getDimension(R.dimen.x30);
        float dp30_2 = getResources().getDimension(R.dimen.x30);
        // Height comes from width at a ratio of 1.875. Existing params with a positive width give
        // width / 1.875. Otherwise the width is taken as the screen width less two x30 margins,
        // e.g. a 1080 px screen with x30 = 45 px gives (1080 - 90) / 1.875 = 528 px.
        if (params == null) {//初始化params
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((screenWidth - dp30_1 - dp30_2) / 1.875));
        } else {
            if (params.width > 0) {
                params.height = (int) (params.width / 1.875);
            } else {//adapter初始化时，imgVie 可能获取不到 宽高 ，这计算将显示所有活动无法显示
                params.height = (int) ((screenWidth - dp30_1 - dp30_2) / 1.875);
            }
        }
        // The background image shares this params object, so it always has the same size as the
        // picture.
        imgView.setLayoutParams(params);//重新设置宽和高
        imgBgView.setLayoutParams(params);
        // The end marker is first shown and raised above its siblings. The end-time check below
        // then sets its final visibility.
        endImgView.setVisibility(View.VISIBLE);
        endImgView.bringToFront();

        ColorMatrix cMatrix = new ColorMatrix();
        String url = "";
        // The picture base URL is prefixed only when the promotion has a non-empty path. Otherwise
        // an empty url goes to the image loader.
        if (data.getPromotionUrl() != null && !data.getPromotionUrl().equals("")) {
            url = AppUrlManager.picBaseUrl + data.getPromotionUrl();
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imgView, ViewUtils.getDisplayOptions());
        // A promotion whose endTime is before now counts as ended: the row becomes clickable and
        // the end marker and background image are shown. A running one hides both and clears
        // clickable. Example: endTime 1000 with now 2000 is ended.
        if (nowMillis > endTime) {

            recharge_item.setClickable(true);

            endImgView.setVisibility(View.VISIBLE);
            imgBgView.setVisibility(View.VISIBLE);
        } else {
            recharge_item.setClickable(false);
            endImgView.setVisibility(View.GONE);
            imgBgView.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // 活动通知
        adapter = new BaseListAdapter<ActivityPromotions>(getContext(), promotions, R.layout.new_acty_img_item) {
            @Override
            public void convert(final CommonViewHolder helper, final ActivityPromotions data, final int position) {
                bindPromotionItem(helper, data, position);
            }
        };
    }

    private void initViews(View contentView) {
        toolbarLayout = (LinearLayout) contentView.findViewById(R.id.toolbar_ll);
        TTToolbar toolbar = (TTToolbar) contentView.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_server);
        toolbarLayout.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        // Seven zones use this fragment as their click listener, and onViewClicked handles their
        // ids. otZone is hidden and gets no listener.
        contentView.findViewById(R.id.joinZone).setOnClickListener(this);
        contentView.findViewById(R.id.otZone).setVisibility(View.GONE);
        contentView.findViewById(R.id.sellCarZone).setOnClickListener(this);
        contentView.findViewById(R.id.carThingsZone).setOnClickListener(this);
        contentView.findViewById(R.id.rentZone).setOnClickListener(this);
        contentView.findViewById(R.id.wzcxZone).setOnClickListener(this);
        contentView.findViewById(R.id.callCarZone).setOnClickListener(this);
        contentView.findViewById(R.id.mobileDataZone).setOnClickListener(this);

        initAdapter();

        // 设置下拉刷新,上拉加载的效果
        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.plistview);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down first sets the tip with setActText(false). showActivityEmpty and the
                // failure paths of the response handlers set it back to true.
                if (noDataTipsView != null) {
                    noDataTipsView.setActText(false);
                }
                presenter.loadActivityPromotions(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up makes the same presenter call with false instead of true.
                presenter.loadActivityPromotions(false);
            }
        });
        noDataTipsView = ActivityNavigator.attachNoDataView(refreshListView.getRefreshableView());
    }

    @Override
    public void showActivityList(List<ActivityPromotions> promotions) {
        adapter.setData(promotions, true);
    }

    @Override
    public void hideActivityLoading() {
        refreshListView.onRefreshComplete();
    }

    @Override
    public void showActivityEmpty() {
        if (refreshListView != null) {
            // After 200 ms, ends the refresh and turns the no-data tip on. The null check covers
            // calls made before initViews has found the list.
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.onRefreshComplete();
                    if (noDataTipsView != null) {
                        noDataTipsView.setActText(true);
                    }
                }
            }, 200);

        }
    }

    @Override
    public void appendActivityPromotions(ActivityPromotionsResp resp) {
        // A response that ViewUtils.isRespFailed rejects turns the tip on and sets up pull mode
        // with page size 20. It then returns without touching the rows.
        if (ViewUtils.isRespFailed(context, resp)) {
            if (noDataTipsView != null) {
                noDataTipsView.setActText(true);
            }
            ActivityNavigator.setupPushMode(refreshListView, 20);
            return;
        }
        // No adaptable data or an empty list marks the adapter empty. Otherwise the rows go
        // through adapter.setData. This method uses setData where showActivityPromotions uses
        // addData.
        if (!resp.hasAdaptaData() || resp.getData().getActivityPromotions().isEmpty()) {
            if (noDataTipsView != null) {
                noDataTipsView.setActText(true);
            }
            adapter.setEmpty(true);
        } else {
            if (resp.getData().getActivityPromotions().size() > 0) {
                adapter.setData(resp.getData().getActivityPromotions(), true);
            }
        }
        ActivityNavigator.setupPushMode(refreshListView, 20);
    }

    @Override
    public void showActivityPromotions(ActivityPromotionsResp resp) {
        if (ViewUtils.isRespFailed(context, resp)) {
            if (noDataTipsView != null) {
                noDataTipsView.setActText(true);
            }
            ActivityNavigator.setupPushMode(refreshListView, 20);
            return;
        }
        // Same checks as appendActivityPromotions, except that the empty case leaves the adapter's
        // empty flag alone and non-empty data goes through adapter.addData.
        if (!resp.hasAdaptaData() || resp.getData().getActivityPromotions().isEmpty()) {
            if (noDataTipsView != null) {
                noDataTipsView.setActText(true);
            }
        } else {
            if (resp.getData().getActivityPromotions().size() > 0) {
                adapter.addData(resp.getData().getActivityPromotions(), true);
            }
        }
        ActivityNavigator.setupPushMode(refreshListView, 20);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerFragmentComponent.newBuilder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_home, null);
        return view;
    }

    @Override
    public void onDestroy() {
        // Detaches the view and context that onViewCreated attached, before the fragment is
        // destroyed.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(ServerHomeFragment.this);
            presenter.attachContext(getContext());
        }

        initViews(contentView);
        scheduleRefresh(contentView);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Every zone except joinZone first calls checkLoginOrOpenLogin. When it returns false,
            // the inner break leaves the switch before the action runs, e.g. sellCarZone then
            // shows no toast.
            case R.id.callCarZone: {//代叫车
                if (!ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                    break;
                }
                ToastUtils.show(R.string.tips_developing);
            }
            break;
            case R.id.carThingsZone: {//汽车用品
                if (!ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                    break;
                }
                ToastUtils.show(R.string.tips_developing);
            }
            break;
            case R.id.joinZone: {//用户招募
                // joinZone skips the login check and passes the stored user id to
                // presenter.checkAuthUser.
                presenter.checkAuthUser(TTApplication.getInstance().getUserId_2());
            }
            break;
            case R.id.mobileDataZone: {//流量充值
                if (!ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                    break;
                }
                ToastUtils.show(R.string.tips_developing);
            }
            break;
            case R.id.rentZone: {//新能源租赁
                if (!ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                    break;
                }
                ToastUtils.show(R.string.tips_developing);
            }
            break;
            case R.id.sellCarZone: {//卖车
                if (!ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                    break;
                }
                ToastUtils.show(R.string.tips_developing);
            }
            break;
            // Violation query is the only login-gated zone that opens a screen. The other gated
            // zones only show the in-development toast.
            case R.id.wzcxZone: {//查询违章
                if (!ActivityNavigator.checkLoginOrOpenLogin(getContext())) {
                    break;
                }
                ActivityNavigator.openViolationQuery(getContext());
            }
            break;
            default: {

            }
        }
    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int position, long id) {

    }

    /**
     * Picasso transformation that crops the centre square out of a bitmap.
     */
    public class SquareTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Example: a 400x300 source gives size 300, x = 50 and y = 0, so columns 50 to 349 are
            // kept.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            // The source is recycled only when a new bitmap was made. createBitmap can return the
            // source itself, e.g. when it is already square, and recycling it then would return a
            // recycled bitmap.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache, so it must
            // change whenever the output of transform changes.
            return "square()";
        }
    }
}

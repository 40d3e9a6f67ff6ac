/*
 * Builds the service screen: a toolbar, a set of tappable zones and a pull-to-refresh list of
 * promotion banners filled by ServicePresenter through the IServiceContract callbacks. Dagger
 * injects mPresenter; onViewCreated attaches this fragment and its context to the presenter,
 * setupViews wires the zones, adapter and refresh listeners, and initData starts refreshing when
 * connected. Pull-down and pull-up call getActivityNew with true or false; results come back to
 * updateActivityPromotionsRecords, which replaces rows, or addActivityPromotionsRecords, which
 * appends. Each bound row is sized, loaded and marked expired or not; onDestroy detaches the
 * presenter.
 */
package com.talnobex.evcharge.ue.ui.server;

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

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerServiceComponent;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.contract.IServiceContract;
import com.talnobex.evcharge.ue.presenter.ServicePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.URLUtil;
import com.talnobex.evcharge.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceFragment extends BaseIIFragment<ServicePresenter> implements IServiceContract {

    private LinearLayout toolbarLl;
    private CommonAdapter<ActivityPromotions> adapter;
    private PullToRefreshListView pListView;
    /**
     * Backing list given to the adapter at construction; later changes go through the adapter's
     * updateAll, addEndItems and clear.
     */
    private ArrayList<ActivityPromotions> records = new ArrayList<>();
    /**
     * Taken once when the fragment object is created and compared directly with each promotion's
     * getEndTime() in setupListItem; pulling to refresh does not update it.
     */
    private long nowTime = new Date().getTime();
    private ListView listView;
    /**
     * Null until setupViews attaches it to the list's inner view, so every caller checks it first.
     */
    private NoDataTipsView noDataTipsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_server_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before setupViews runs because the refresh listeners installed
        // there call mPresenter.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }

       setupViews(view);
       initData(view);
    }

    private void initData(View view) {
        // Only when connected is the list put into its refreshing state, 200 ms after the view
        // exists; otherwise nothing is requested here.
        if(TTApplication.isConnection()){
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                pListView.setRefreshing();
            }
        }, 200);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setActivityPromotions(List<ActivityPromotions> listInfo) {
        // Replaces every row with listInfo.
        adapter.updateAll(listInfo, true);
    }

    @Override
    public void refreshListView() {
        if (pListView != null) {
            // Ends the refresh state and shows the no-data tip after 200 ms; the null check covers
            // calls made before setupViews has run.
            pListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pListView.onRefreshComplete();
                    if (noDataTipsView != null) {
                        noDataTipsView.setActText(true);
                    }
                }
            }, 200);

        }
    }

    @Override
    public void onRefreshComplete() {
        // Ends refreshing immediately, without refreshListView's delay or tip.
        pListView.onRefreshComplete();
    }

    @Override
    public void updateActivityPromotionsRecords(ActivityPromotionsResp resp) {
        // Util.checkResultErr decides whether resp is a failure; on failure the tip shows, current
        // rows stay and setupListViewPushMode still runs before returning.
        if (Util.checkResultErr(mContext, resp)) {
            if (noDataTipsView != null) {
                noDataTipsView.setActText(true);
            }
            UiHelper.setupListViewPushMode(pListView, 20);
            return;
        }
        // Non-empty data replaces every row; missing or empty data shows the tip and empties the
        // adapter, so a refresh returning nothing leaves no old promotions.
        if (resp.hasAdaptaData() && !resp.getData().getActivityPromotions().isEmpty()) {
            if (resp.getData().getActivityPromotions().size() > 0) {
                adapter.updateAll(resp.getData().getActivityPromotions(), true);
            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setActText(true);
            }
            adapter.clear(true);
        }
        UiHelper.setupListViewPushMode(pListView, 20);
    }

    @Override
    public void addActivityPromotionsRecords(ActivityPromotionsResp resp) {
        if (Util.checkResultErr(mContext, resp)) {
            if (noDataTipsView != null) {
                noDataTipsView.setActText(true);
            }
            UiHelper.setupListViewPushMode(pListView, 20);
            return;
        }

        // Unlike the update path, an empty page only shows the tip and keeps the loaded rows, so
        // pulling up past the last page leaves the list as it was.
        if (resp.hasAdaptaData() && !resp.getData().getActivityPromotions().isEmpty()) {
            if (resp.getData().getActivityPromotions().size() > 0) {
                adapter.addEndItems(resp.getData().getActivityPromotions(), true);
            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setActText(true);
            }
        }
        UiHelper.setupListViewPushMode(pListView, 20);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the ServiceComponent on the app component and injects this fragment; this is
        // where mPresenter is set, hence the null checks elsewhere.
        DaggerServiceComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void setupViews(View view) {
        toolbarLl = view.findViewById(R.id.toolbar_ll);

        TTToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_server);
        // Top padding equals the status bar height so the toolbar content starts below it.
        toolbarLl.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);

        // Each zone uses this fragment as click listener, with taps handled in onClickEffective;
        // otZone is hidden and gets no listener.
        view.findViewById(R.id.joinZone).setOnClickListener(this);
        view.findViewById(R.id.otZone).setVisibility(View.GONE);
        view.findViewById(R.id.sellCarZone).setOnClickListener(this);
        view.findViewById(R.id.carThingsZone).setOnClickListener(this);
        view.findViewById(R.id.rentZone).setOnClickListener(this);
        view.findViewById(R.id.wzcxZone).setOnClickListener(this);
        view.findViewById(R.id.callCarZone).setOnClickListener(this);
        view.findViewById(R.id.mobileDataZone).setOnClickListener(this);

        // The adapter must exist before setAdapter below.
        setupPLAdapter();
        pListView = view.findViewById(R.id.plistview);
        pListView.setAdapter(adapter);
        // Pull-down hides the tip and requests with true; pull-up requests with false and leaves
        // the tip as it is.
        pListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (noDataTipsView != null) {
                    noDataTipsView.setActText(false);
                }
                mPresenter.getActivityNew(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.getActivityNew(false);
            }
        });
        noDataTipsView = UiHelper.setupListViewNoData(pListView.getRefreshableView());
    }

    private void setupPLAdapter() {
        // Every row uses the new_acty_img_item layout and is bound by setupListItem.
        adapter = new CommonAdapter<ActivityPromotions>(getContext(), records, R.layout.new_acty_img_item) {
            @Override
            public void convert(final BaseViewHolder holder, final ActivityPromotions info, int index) {
                setupListItem(holder, info, index);
            }
        };
    }

    private void setupListItem(BaseViewHolder holder, final ActivityPromotions info, int index) {

        // Each bind installs a new listener on the whole list, replacing the last one; it finds
        // the row from the click position, not from the info of this bind. Header views shift
        // positions, so with one header, position 3 maps to adapter item 2.
        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int count = pListView.getRefreshableView().getHeaderViewsCount();
                ActivityPromotions info = adapter.getItem(position - count);
                UiHelper.gotoActyDetailActivity(mContext, info, "null");
                Util.mobclickOnEvent(mContext, "server_banner_click");
            }
        });
        RelativeLayout rechargeItem = (RelativeLayout) holder.getView(R.id.recharge_item);
        long endTime = info.getEndTime();
        ImageView imageView = (ImageView) holder.getView(R.id.acty_img);
        ImageView imageViewacty_img_bg = (ImageView) holder.getView(R.id.acty_img_bg);
        final ImageView actyEndImg = (ImageView) holder.getView(R.id.acty_end_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels, used when the banner has no fixed width.
        int screenWidth = dm.widthPixels;

        float dimension1 = getResources().getDimension(R.dimen.x30);
        float dimension2 = getResources().getDimension(R.dimen.x30);

        // banner height follows a 1.875:1 width-to-height ratio
        if (layoutParams == null) {
            // Without params the width is the screen minus two x30 margins: with a 1080 px screen
            // and x30 at 30 px, (1080 - 60) / 1.875 = 544 px high.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((screenWidth - dimension1 - dimension2) / 1.875));
        } else {

            // A fixed positive width sets the height directly, e.g. 750 / 1.875 = 400;
            // MATCH_PARENT and WRAP_CONTENT are negative constants, so they fall back to the
            // screen-based width.
            if (layoutParams.width > 0) {
                layoutParams.height = (int) (layoutParams.width / 1.875);
            } else {
                layoutParams.height = (int) ((screenWidth - dimension1 - dimension2) / 1.875);
            }
        }
        // The same params object goes to the banner and its background image, so both get the same
        // size.
        imageView.setLayoutParams(layoutParams);
        imageViewacty_img_bg.setLayoutParams(layoutParams);

        actyEndImg.setVisibility(View.VISIBLE);
        actyEndImg.bringToFront();
        String pictureUrl = "";
        ColorMatrix cm = new ColorMatrix();

        // Only a non-null, non-empty promotion path is prefixed with URLUtil.UPLOAD_TARGET.
        if (info.getPromotionUrl() != null && !info.getPromotionUrl().equals("")) {
            pictureUrl = URLUtil.UPLOAD_TARGET + info.getPromotionUrl();
        }
        ImageLoader.getInstance().displayImage(pictureUrl, imageView, Util.getActyDisplayImageOptions());

        // Expired when nowTime is past the end time, e.g. endTime 1000 and nowTime 2000: the end
        // marker and overlay show and the item is made clickable. Otherwise both are hidden,
        // overriding the VISIBLE set above.
        if (nowTime > endTime) {
            rechargeItem.setClickable(true);
            actyEndImg.setVisibility(View.VISIBLE);
            imageViewacty_img_bg.setVisibility(View.VISIBLE);
        } else {
            rechargeItem.setClickable(false);
            actyEndImg.setVisibility(View.GONE);
            imageViewacty_img_bg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickEffective(View view) {
        // joinZone asks for the auth status of getUserId_2 with no login check; every other
        // handled zone must first pass UiHelper.isUserLogin, after which wzcxZone opens
        // gotoQueryViolation and the rest show tips_developing.
        switch (view.getId()) {
            case R.id.joinZone:
                mPresenter.getAuthUserStatus(TTApplication.getInstance().getUserId_2());
                break;
            case R.id.sellCarZone:
                if (UiHelper.isUserLogin(getContext())) {
                    ToastUtil.show(R.string.tips_developing);
                }
                break;
            case R.id.carThingsZone:
                if (UiHelper.isUserLogin(getContext())) {
                    ToastUtil.show(R.string.tips_developing);
                }
                break;
            case R.id.rentZone:
                if (UiHelper.isUserLogin(getContext())) {
                    ToastUtil.show(R.string.tips_developing);
                }
                break;
            case R.id.wzcxZone:
                if (UiHelper.isUserLogin(getContext())) {
                    UiHelper.gotoQueryViolation(getContext());
                }
                break;
            case R.id.callCarZone:
                if (UiHelper.isUserLogin(getContext())) {
                    ToastUtil.show(R.string.tips_developing);
                }
                break;
            case R.id.mobileDataZone:
                if (UiHelper.isUserLogin(getContext())) {
                    ToastUtil.show(R.string.tips_developing);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Detaching view and context stops the presenter from calling back into a destroyed
        // fragment.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClickEffective(AdapterView parent, View view, int position, long id) {

    }

    /**
     * Picasso transformation that crops a bitmap to a centred square.
     */
    public class CropSquareTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // For a 400x300 source: size 300, x = 50, y = 0, giving the 300x300 middle slice.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso expects the source to be recycled when a different bitmap is returned;
            // createBitmap may return the source itself for a full-size crop, and that one must
            // stay alive.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Constant cache key, since the crop depends on no parameter.
            return "square()";
        }
    }
}

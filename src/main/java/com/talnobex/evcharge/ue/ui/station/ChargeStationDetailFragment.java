/*
 * Shows the detail screen for one charging station. onViewCreated renders the station object
 * passed in the fragment arguments right away, then hands the station id to the presenter. The
 * presenter answers through the StationInfoView callbacks: fresh station data goes through the
 * same bindStationData, and it also delivers time-of-use pricing, a device location for
 * navigation, and the result of a favorite toggle. initViews must assign every view field before
 * any binding runs. Taps on the favorite icon, route area, third-party phone, pricing strategy and
 * up to three promotion rows all go through one switch in onViewClicked. The promotion rows open
 * the activity ids stored while binding.
 */
package com.talnobex.evcharge.ue.ui.station;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.StationInfoView;
import com.talnobex.evcharge.presenter.ChargeStationDetailPresenter;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.StationPic;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.ue.ui.view.StationBannerLoader;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电站详情
 * <p>
 * 充电站详情页面
 */
public class ChargeStationDetailFragment extends BaseFragment<ChargeStationDetailPresenter> implements StationInfoView, com.youth.banner.listener.OnBannerListener {

    /**
     * Visible from initViews until the first bindStationData call hides it.
     */
    private TextView loadingTv;
    /**
     * Starts as the free-stay tip formatted with "10". Binding replaces it with the station's
     * free-stay minutes, and later overwrites it with a fixed reminder when both stay fees are
     * zero.
     */
    private TextView chargeTipsTv;

    private LinearLayout thirdPartyLayout;
    private TextView thirdPartyCallTv;
    private TextView thirdPartyFromTv;

    private ConstraintLayout locLayout;//路线这里layout，用于点击事件
    private ImageView distanceIcon;

    /**
     * Shared by showConfirmDialog, which creates and shows it, and the ok_btn click, which
     * dismisses it. showConfirmDialog returns early while it is showing, so this code opens at
     * most one at a time.
     */
    public CommonDialog dialog;
    private String stationId;
    /**
     * Set in onViewCreated to the string form of the application's last known coordinates, or to
     * empty strings when no location is known.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Stays 0 when the "distance" argument is missing or 0, and 0 hides both distance views in
     * bindStationData.
     */
    private long distance;//app列表传过来的距离进行展示
    private RelativeLayout contentView;


    private RelativeLayout text1Layout;
    private TextView strategyTv;
    private ImageView actIcon1, actIcon2, actIcon3;
    private TextView actContent3;
    private TextView actTitle3;
    private TextView actContent2;
    private TextView actTitle2;
    private TextView actContent1;
    private TextView actTitle1;
    /**
     * Assigned only by the activity branches of bindStationData. When a later bind shows fewer
     * rows, the higher ids keep their old values, but their rows are hidden. The click handler
     * ignores null or empty ids.
     */
    private String firstActId, secondActId, thirdActId;
    private RelativeLayout actList1, actList2, actList3;
    private LinearLayout actLayout;
    private TextView distanceTv;
    private ImageView collectImg;

    /**
     * The most recently bound station; showStationLocation reads its coordinates as the navigation
     * destination.
     */
    private StationInfoDataResp stationData;
    /**
     * Filled only for third-party stations and used as the number for the call button.
     */
    private String contactPhone = "";


    //当前站点是否已被收藏
    private boolean isCollected() {
        return ((TextView) viewHelper.findView(R.id.tvCollection)).getText().toString()
                .equals(getString(R.string.ictext_collect));
    }

    //根据当前收藏状态设置ui
    private void updateCollectionState(boolean isCollected) {
        // The label and the icon are switched together so that isCollected, which reads the label
        // back, stays consistent with the icon shown.
        int text = isCollected ? R.string.ictext_collect : R.string.ictext_uncollect;
        ((TextView) viewHelper.findView(R.id.tvCollection)).setText(text);

        if (isCollected) {
            ((ImageView) viewHelper.findView(R.id.collect_img)).setImageResource(R.drawable.ic_collect_default_new);
        } else {
            ((ImageView) viewHelper.findView(R.id.collect_img)).setImageResource(R.drawable.ic_collect_press_new);
        }
    }


    /**
     * List adapter that lays rows out with list_acty_item and binds each one through
     * bindPromotionItem.
     */
    private BaseListAdapter<ActivityPromotions> promotionAdapter;

    /**
     * The initial station data taken from the "StationInfoDataResp" argument and bound before the
     * presenter responds.
     */
    private StationInfoDataResp stationInfo;
    /**
     * Renders one station response onto the views and is called once with the argument data and
     * again for each showStationInfo. Most sections set both the shown and hidden state, so a
     * later bind overwrites an earlier one. data, its info item and its activity list are
     * dereferenced without null checks.
     */
    private void bindStationData(StationInfoDataResp data) {
        Log.d("QRSStationInfoDataResp", data + "");
        loadingTv.setVisibility(View.GONE);
        // A null flag or "0" hides the third-party block; any other value, including "1", shows it.
        // Only this branch stores contactPhone, so the call button dials an empty string if it was
        // never set.
        if (data.getInfoItem().getIsThirdParty() == null || data.getInfoItem().getIsThirdParty().equals("0")) {
            thirdPartyLayout.setVisibility(View.GONE);
        } else {
            thirdPartyLayout.setVisibility(View.VISIBLE);
            thirdPartyFromTv.setText(data.getInfoItem().getShortName());
            thirdPartyCallTv.setText(data.getInfoItem().getContactPhone());
            contactPhone = data.getInfoItem().getContactPhone();
        }
        chargeTipsTv.setText(String.format(getString(R.string.charge_detail_fragment_tips1), data.getInfoItem().getFreeStayMins()));
        //活动信息， 3个列表
        actLayout.setVisibility(View.GONE);
        // Exactly 1, 2 or 3 activities fill that many rows and hide the rest. An empty list, or
        // one with more than three entries, leaves actLayout hidden and the stored ids unchanged.
        if (!data.getStationActs().isEmpty() && data.getStationActs().size() == 1) {
            actLayout.setVisibility(View.VISIBLE);
            actList1.setVisibility(View.VISIBLE);
            actList2.setVisibility(View.GONE);
            actList3.setVisibility(View.GONE);
            actTitle1.setText(data.getStationActs().get(0).getContent());
            actContent1.setText(data.getStationActs().get(0).getTitle());
            // The icon URL stays empty unless a promotion path is present; a path such as
            // "a/b.png" becomes picBaseUrl followed by "a/b.png".
            String iconUrl1 = "";
            if (data.getStationActs().get(0).getPromotionUrl() != null && !data.getStationActs().get(0).getPromotionUrl().equals("")) {
                iconUrl1 = AppUrlManager.picBaseUrl + data.getStationActs().get(0).getPromotionUrl();
            }
            ImageLoader.getInstance().displayImage(iconUrl1, actIcon1, ViewUtils.getImageOptions());
            // The switch in onViewClicked handles this row's id and opens the id stored on the
            // next line.
            ViewUtils.setClickListener(actList1, this);
            firstActId = data.getStationActs().get(0).getId();

        } else if (!data.getStationActs().isEmpty() && data.getStationActs().size() == 2) {
            actLayout.setVisibility(View.VISIBLE);
            actList1.setVisibility(View.VISIBLE);
            actList2.setVisibility(View.VISIBLE);
            actList3.setVisibility(View.GONE);


            actTitle1.setText(data.getStationActs().get(0).getContent());
            actTitle2.setText(data.getStationActs().get(1).getContent());

            actContent1.setText(data.getStationActs().get(0).getTitle());
            actContent2.setText(data.getStationActs().get(1).getTitle());

            String iconUrl1 = "";
            String iconUrl2 = "";

            if (data.getStationActs().get(0).getPromotionUrl() != null && !data.getStationActs().get(0).getPromotionUrl().equals("")) {
                iconUrl1 = AppUrlManager.picBaseUrl + data.getStationActs().get(0).getPromotionUrl();
            }


            if (data.getStationActs().get(1).getPromotionUrl() != null && !data.getStationActs().get(1).getPromotionUrl().equals("")) {
                iconUrl2 = AppUrlManager.picBaseUrl + data.getStationActs().get(1).getPromotionUrl();
            }

            ImageLoader.getInstance().displayImage(iconUrl1, actIcon1, ViewUtils.getImageOptions());
            ImageLoader.getInstance().displayImage(iconUrl2, actIcon2, ViewUtils.getImageOptions());

            ViewUtils.setClickListener(actList1, this);
            ViewUtils.setClickListener(actList2, this);
            firstActId = data.getStationActs().get(0).getId();
            secondActId = data.getStationActs().get(1).getId();


        } else if (!data.getStationActs().isEmpty() && data.getStationActs().size() == 3) {
            actLayout.setVisibility(View.VISIBLE);
            actList1.setVisibility(View.VISIBLE);
            actList2.setVisibility(View.VISIBLE);
            actList3.setVisibility(View.VISIBLE);

            actTitle1.setText(data.getStationActs().get(0).getContent());
            actTitle2.setText(data.getStationActs().get(1).getContent());
            actTitle3.setText(data.getStationActs().get(2).getContent());

            actContent1.setText(data.getStationActs().get(0).getTitle());
            actContent2.setText(data.getStationActs().get(1).getTitle());
            actContent3.setText(data.getStationActs().get(2).getTitle());


            String iconUrl1 = "";
            String iconUrl2 = "";
            String iconUrl3 = "";

            if (data.getStationActs().get(0).getPromotionUrl() != null && !data.getStationActs().get(0).getPromotionUrl().equals("")) {
                iconUrl1 = AppUrlManager.picBaseUrl + data.getStationActs().get(0).getPromotionUrl();
            }


            if (data.getStationActs().get(1).getPromotionUrl() != null && !data.getStationActs().get(1).getPromotionUrl().equals("")) {
                iconUrl2 = AppUrlManager.picBaseUrl + data.getStationActs().get(1).getPromotionUrl();
            }
            if (data.getStationActs().get(2).getPromotionUrl() != null && !data.getStationActs().get(2).getPromotionUrl().equals("")) {
                iconUrl3 = AppUrlManager.picBaseUrl + data.getStationActs().get(2).getPromotionUrl();
            }

            ImageLoader.getInstance().displayImage(iconUrl1, actIcon1, ViewUtils.getImageOptions());
            ImageLoader.getInstance().displayImage(iconUrl2, actIcon2, ViewUtils.getImageOptions());
            ImageLoader.getInstance().displayImage(iconUrl3, actIcon3, ViewUtils.getImageOptions());

            ViewUtils.setClickListener(actList1, this);
            ViewUtils.setClickListener(actList2, this);
            ViewUtils.setClickListener(actList3, this);
            firstActId = data.getStationActs().get(0).getId();
            secondActId = data.getStationActs().get(1).getId();
            thirdActId = data.getStationActs().get(2).getId();
        }


        List<ActivityPromotions> infos = new ArrayList<>();
        ActivityPromotions activityPromotions = new ActivityPromotions();


        // Kept so that a later navigation request uses the coordinates of the latest bind.
        stationData = data;
        final String address = data.getInfoItem().getAddress();
        final String name = data.getInfoItem().getStationName();
        viewHelper.setText(R.id.address, address);
        viewHelper.setText(R.id.station_detail_title_tv, name);
        String notice = data.getInfoItem().getPromptMessage();
        // The notice row is shown only for a non-null, non-empty prompt message.
        if ( notice==null || notice.equals("") ){
            ((LinearLayout)viewHelper.findView(R.id.notice_ll)).setVisibility(View.GONE);
        }else {
            ((LinearLayout)viewHelper.findView(R.id.notice_ll)).setVisibility(View.VISIBLE);
            viewHelper.setText(R.id.notice,notice);
        }


        // Each fee range stays empty unless its minimum is non-null, and only the minimum is
        // checked. A present range is shown as "min~max". Electricity values go through formatFee,
        // while stay and service values go through formatDecimal.
        String elecMinMaxFee = "";
        String stayMinMaxFee = "";
        String auxMinMaxFee = "";

        if (data.getInfoItem().getEleMin()!=null){
            elecMinMaxFee = ViewUtils.formatFee(data.getInfoItem().getEleMin()) +"~"
                    + ViewUtils.formatFee(data.getInfoItem().getEleMax());
        }

        if (data.getInfoItem().getStayMin()!=null){
            stayMinMaxFee = ViewUtils.formatDecimal(data.getInfoItem().getStayMin())+"~"
                    + ViewUtils.formatDecimal(data.getInfoItem().getStayMax());
        }

        if (data.getInfoItem().getSerMin()!=null){
            auxMinMaxFee = ViewUtils.formatDecimal(data.getInfoItem().getSerMin())+"~"
                    + ViewUtils.formatDecimal(data.getInfoItem().getSerMax());
        }

        electricFeeTv.setText(elecMinMaxFee);
        serviceFeeTv.setText(auxMinMaxFee);
        stayFeeTv.setText(stayMinMaxFee);


        // parkingFees that is non-null and not "0" shows stop_fee1 with text from
        // getParkingFeeText, except that exactly "0.0" reverts to the free text and hides
        // stop_fee1. Otherwise parkingType decides: null hides stop_fee_ll with empty text, "0"
        // keeps the free text, "1" gives the charged text, "2" gives limited-time free, and any
        // other value gives empty. stop_fee_ll is never made visible again here.
        String mStopType = "停车免费";
        if (data.getInfoItem().getParkingFees() != null && !data.getInfoItem().getParkingFees().equals("0")) {
            viewHelper.setVisibility(R.id.stop_fee1, View.VISIBLE);
            mStopType = ViewUtils.getParkingFeeText(context, data.getInfoItem().getParkingFees());
            if (data.getInfoItem().getParkingFees().equals("0.0")){
                viewHelper.setVisibility(R.id.stop_fee1, View.GONE);
                mStopType="停车免费";
            }
        } else {
            viewHelper.setVisibility(R.id.stop_fee1, View.GONE);
            if (data.getInfoItem().getParkingType() == null) {
                viewHelper.setVisibility(R.id.stop_fee_ll, View.GONE);
                mStopType = "";
            } else if (!data.getInfoItem().getParkingType().equals("0")) {  // null不显示 0免费 1收费 2限时免费
                if (data.getInfoItem().getParkingType().equals("1")) {
                    mStopType = "停车收费";
                } else if (data.getInfoItem().getParkingType().equals("2")) {
                    mStopType = "限时免费";
                } else {
                    mStopType = "";
                }
            }

        }

        viewHelper.setText(R.id.stopfee, mStopType);

        // Parking relief and receipt printing are flagged by the int value 1; any other value
        // hides their badges.
        if (data.getInfoItem().getIsParkingRelief() == 1) {
            viewHelper.setVisibility(R.id.park_relief, View.VISIBLE);
        } else {
            viewHelper.setVisibility(R.id.park_relief, View.GONE);
        }
        if (data.getInfoItem().getIsPrint() == 1) {
            viewHelper.setVisibility(R.id.print, View.VISIBLE);
        } else {
            viewHelper.setVisibility(R.id.print, View.GONE);
        }
        TextView mSourceType = (TextView) viewHelper.findView(R.id.use_state_text);
        // isThirdParty equal to "1" takes precedence over isPublic. A value such as "2" falls
        // through to the public or dedicated text, even though the earlier block showed the
        // third-party layout for it.
        if (data.getInfoItem().getIsThirdParty() != null && data.getInfoItem().getIsThirdParty().equals("1")) {

            mSourceType.setText(R.string.public_text1);
        } else if (data.getInfoItem().getIsPublic() == 1) {

            mSourceType.setText(R.string.public_text);
        } else {

            mSourceType.setText(R.string.dedicated_text);
        }
        if (data.getInfoItem().getDiscount()) {
            viewHelper.setVisibility(R.id.discount, View.VISIBLE);
        } else {
            viewHelper.setVisibility(R.id.discount, View.GONE);
        }
        // A height of 0 means no height limit; any other value is formatted into the limit text.
        if (data.getInfoItem().getHeight() == 0) {
            viewHelper.setTextRes(R.id.limit_height_tv, R.string.not_limit_height_tx);
        } else {
            viewHelper.setText(R.id.limit_height_tv, String.format(getString(R.string.limit_height2_tx),
                    ViewUtils.formatDecimal(data.getInfoItem().getHeight())));
        }

        // The banner is updated only when pictures exist. Otherwise it keeps the placeholder set
        // in initViews, or the pictures from an earlier bind.
        if (data.getStationPics() != null && data.getStationPics().size() > 0) {
            banner.update(data.getStationPics());
        }


        // A collection status of 0 is passed as true, which writes the ictext_collect label and
        // the default icon.
        updateCollectionState(data.getInfoItem().getCollectionStatus() == 0);


        // A nonzero distance sets the text and shows the icon, but distanceTv itself is only ever
        // hidden here, never made visible again.
        if (distance == 0) {
            distanceTv.setVisibility(View.GONE);
            distanceIcon.setVisibility(View.GONE);
        } else {

            distanceTv.setText(ViewUtils.formatDistance(context, distance));
            distanceIcon.setVisibility(View.VISIBLE);
        }


        //停车费说明
        if (data.getInfoItem().getParkingDesc() != null && !data.getInfoItem().getParkingDesc().equals("")) {
            // The span covers characters 0 to 5, which is the five-character label prefix "收费说明：".
            // Only the prefix is tinted; the fallback text is shown without a span.
            viewHelper.setVisibility(R.id.park_desc, View.VISIBLE);
            String stopData = "收费说明：" + data.getInfoItem().getParkingDesc();
            SpannableString txt = new SpannableString(stopData);
            txt.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textColorBlackC10)),
                    0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            viewHelper.setText(R.id.park_desc, txt);
        } else {
            viewHelper.setVisibility(R.id.park_desc, View.VISIBLE);
            viewHelper.setText(R.id.park_desc, "收费说明：暂无数据");
        }

        if (data.getInfoItem().getReliefTerm() == null) {
            viewHelper.setVisibility(R.id.park_maker, View.GONE);
        } else {
            if (data.getInfoItem().getReliefTerm().equals("")) {
                viewHelper.setVisibility(R.id.park_maker, View.GONE);
            } else {

                viewHelper.setVisibility(R.id.park_maker, View.VISIBLE);
                // The span covers characters 0 to 9, which is the nine-character prefix
                // "停车减免条件说明：".
                String promServ = "停车减免条件说明：" + data.getInfoItem().getReliefTerm();
                SpannableString txt = new SpannableString(promServ);
                txt.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textColorBlackC10)),
                        0, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHelper.setText(R.id.park_maker, txt);
            }
        }


        // Both stay bounds must be non-null. Zero is recognized only as the literal strings "0",
        // "0.0" or "0.00", so a value like "0.000" keeps the free-stay tip.
        if (data.getInfoItem().getStayMin() != null && data.getInfoItem().getStayMax() != null) {
            if ((data.getInfoItem().getStayMin().equals("0")
                    || data.getInfoItem().getStayMin().equals("0.0")
                    || data.getInfoItem().getStayMin().equals("0.00"))

                    && (data.getInfoItem().getStayMax().equals("0")
                    || data.getInfoItem().getStayMax().equals("0.0")
                    || data.getInfoItem().getStayMax().equals("0.00"))
            ) {
                chargeTipsTv.setText("充电结束后请及时驶离，共创文明充电环境");
            }


            if ((data.getInfoItem().getStayMin().equals("0")
                    || data.getInfoItem().getStayMin().equals("0.0")
                    || data.getInfoItem().getStayMin().equals("0.00"))

                    && (data.getInfoItem().getStayMax().equals("0")
                    || data.getInfoItem().getStayMax().equals("0.0")
                    || data.getInfoItem().getStayMax().equals("0.00"))
            ) {
                chargeTipsTv.setText("充电结束后请及时驶离，共创文明充电环境");
            }

        }


    }


    /**
     * Wraps bindPromotionItem in an adapter over an initially empty list.
     */
    private void initPromotionAdapter() {
        this.promotionAdapter = new BaseListAdapter<ActivityPromotions>(getActivity(), new ArrayList<ActivityPromotions>(), R.layout.list_acty_item) {
            @Override
            public void convert(CommonViewHolder helper, ActivityPromotions item, int position) {
                bindPromotionItem(helper, item, position);
            }
        };
    }

    /**
     * Sets the title and content first. When the promotion URL is empty it returns before touching
     * the icon view, so that view keeps whatever image it already had.
     */
    private void bindPromotionItem(CommonViewHolder helper, ActivityPromotions item, int posion) {


        helper.setText2(R.id.title_tv, item.getTitle());
        helper.setText2(R.id.content_tv, item.getContent());

        if (ViewUtils.isEmpty(item.getPromotionUrl())) {
            return;
        }
        ImageView imageView = (ImageView) helper.getView(R.id.icon);
        String iconUrl = "";
        if (item.getPromotionUrl() != null && !item.getPromotionUrl().equals("")) {
            iconUrl = AppUrlManager.picBaseUrl + item.getPromotionUrl();
        }


        ImageLoader.getInstance().displayImage(iconUrl, imageView, ViewUtils.getImageOptions());
    }


    /**
     * Must run before bindStationData, because it assigns every view field that binding uses. It
     * also starts the banner on a single local placeholder image until station pictures arrive.
     */
    private void initViews(View view) {
        loadingTv = (TextView) viewHelper.findView(R.id.charge_station_detail_jiazai_tv);
        loadingTv.setVisibility(View.VISIBLE);
        chargeTipsTv = (TextView) viewHelper.findView(R.id.charge_tips_tv);
        // The placeholder "10" is shown until a station's free-stay minutes are bound.
        chargeTipsTv.setText(String.format(getString(R.string.charge_detail_fragment_tips1), "10"));

        //第三方各布局
        thirdPartyLayout = (LinearLayout) viewHelper.findView(R.id.sanfangqiting_ll);
        thirdPartyCallTv = (TextView) viewHelper.findView(R.id.sanfangqiting_call_tv);
        // The switch in onViewClicked handles this id by dialing contactPhone.
        ViewUtils.setClickListener(thirdPartyCallTv, this);
        thirdPartyFromTv = (TextView) viewHelper.findView(R.id.sanfangqiting_from_tv);


        locLayout = (ConstraintLayout) viewHelper.findView(R.id.loc_ll);
        ViewUtils.setClickListener(locLayout, this);

        distanceIcon = (ImageView) viewHelper.findView(R.id.distanceIcon);


        contentView = (RelativeLayout) viewHelper.findView(R.id.contentView);
        text1Layout = (RelativeLayout) viewHelper.findView(R.id.text1_rl);
        strategyTv = (TextView) viewHelper.findView(R.id.strategy_tv);

        actIcon1 = (ImageView) viewHelper.findView(R.id.icon1);
        actIcon2 = (ImageView) viewHelper.findView(R.id.icon2);
        actIcon3 = (ImageView) viewHelper.findView(R.id.icon3);

        actContent1 = (TextView) viewHelper.findView(R.id.content_tv1);
        actTitle1 = (TextView) viewHelper.findView(R.id.title_tv1);
        actContent2 = (TextView) viewHelper.findView(R.id.content_tv2);
        actTitle2 = (TextView) viewHelper.findView(R.id.title_tv2);
        actContent3 = (TextView) viewHelper.findView(R.id.content_tv3);

        actTitle3 = (TextView) viewHelper.findView(R.id.title_tv3);
        actList1 = (RelativeLayout) viewHelper.findView(R.id.act_list1);
        actList2 = (RelativeLayout) viewHelper.findView(R.id.act_list2);
        actList3 = (RelativeLayout) viewHelper.findView(R.id.act_list3);
        actLayout = (LinearLayout) viewHelper.findView(R.id.act_ll);
        distanceTv = (TextView) viewHelper.findView(R.id.mi);

        collectImg = (ImageView) viewHelper.findView(R.id.collect_img);

        banner = (Banner)viewHelper.findView(R.id.banner);

        electricFeeTv = (TextView)viewHelper.findView(R.id.df);
        serviceFeeTv = (TextView)viewHelper.findView(R.id.fwf);
        stayFeeTv = (TextView)viewHelper.findView(R.id.zzf);

        // A one-item list holding a drawable resource, so the banner has something to cycle before
        // any network pictures arrive.
        List<StationPic> stationPics = new ArrayList<>();
        StationPic stationPic = new StationPic();
        stationPic.setImgSrc(R.drawable.bg_default);
        stationPics.add(stationPic);
        //轮播

        banner.setImages(stationPics).setImageLoader(new StationBannerLoader())
                .setOnBannerListener(this).start();

        //动态 充电策略
        disLayout = (ConstraintLayout) viewHelper.findView(R.id.dis_cl);
        disNowTime = (TextView) viewHelper.findView(R.id.dis_now_time);
        disTotalCountTv = (TextView) viewHelper.findView(R.id.dis_total_count_tv);
        disTimeTv = (TextView) viewHelper.findView(R.id.dis_time_tv);
        disTotalCountText2 = (TextView) viewHelper.findView(R.id.dis_total_count_text2);
        disTotalCountText1 = (TextView) viewHelper.findView(R.id.dis_total_count_text1);
        jgLayout = (RelativeLayout) viewHelper.findView(R.id.jg_rl);


        ViewUtils.setClickListener(collectImg, this);
        ViewUtils.setClickListener(distanceTv, this);
        ViewUtils.setClickListener(strategyTv,this);


    }

    private TextView electricFeeTv, serviceFeeTv, stayFeeTv;
    private Banner banner;
    private ConstraintLayout disLayout;
    private TextView disNowTime, disTotalCountTv, disTimeTv, disTotalCountText2, disTotalCountText1;
    private RelativeLayout jgLayout;

    /**
     * One switch handles every registered view id. Unknown ids fall to the default case and do
     * nothing.
     */
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ok_btn:
                dialog.dismiss();
                break;
            case R.id.strategy_tv:
                ActivityNavigator.openStrategy(context, R.id.electric_charge_rl, stationId);
                break;
            case R.id.collect_img:

                // Toggling needs a network connection and a logged-in user. The presenter receives
                // the current label-derived state, and the flipped state comes back later through
                // hideStationInfo.
                if (!TTApplication.isNetworkAvailable()) {
                    ToastUtils.show(R.string.network_disconnect_text);
                } else {
                    if (ActivityNavigator.checkLoginOrOpenLogin(getActivity())) {
                        presenter.showResult(isCollected(), stationId);
                    }
                }
                break;

            // Reports the route tap to the presenter with the value 1, then starts the GPS and
            // permission flow in requestLocation.
            case R.id.loc_ll:
                presenter.showPileCount(1);
                requestLocation();
                break;
            case R.id.sanfangqiting_call_tv:
                ActivityNavigator.callPhone(getActivity(), contactPhone);
                break;

            case R.id.act_list1:
                // A row opens its activity detail only when its stored id is non-empty.
                if (firstActId != null && !firstActId.equals("")) {
                    if (firstActId != null) {
                        ActivityNavigator.openActyDetail(context, null, firstActId);
                    }
                }
                break;
            case R.id.act_list2:
                if (secondActId != null && !secondActId.equals("")) {
                    if (secondActId != null) {
                        ActivityNavigator.openActyDetail(context, null, secondActId);
                    }
                }
                break;
            case R.id.act_list3:
                if (thirdActId != null && !thirdActId.equals("")) {
                    if (thirdActId != null) {
                        ActivityNavigator.openActyDetail(context, null, thirdActId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position,
                             long arg3) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Builds the activity component on top of the application component and injects this fragment.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectStationFragment(this);
    }


    //点击定位到用户当前位置，然后显示路线
    public void requestLocation() {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The dialog cannot be dismissed by the back button. "设置" opens the system location
            // settings with request code 0, and "取消" only shows a toast.
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    //  取消选项
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtils.showText("不开启GPS,将无法使用导航定位功能!");
                        }
                    })
                    // 确认选项
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    })
                    .setCancelable(false)
                    .show();
            ToastUtils.show(R.string.open_gps);
            return;
        }

        PermissionHelper.requestLocationPermission(getActivity(), new ResultCallback() {
            @Override
            public void doCallBack(boolean result) {
                if (result) {
                    //权限成功,执行开启定位任务
                    runWithLoading(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogManager.showProgressDialog(getActivity(), R.string.loading);
                        }
                    });
                    TTApplication.getInstance().startLocation(true, false);
                } else {
                    //权限失败
                    ToastUtils.show(R.string.open_location_text);
                }
            }
        });
    }

    /**
     * The dialog spans screenWidth and is centred. Both cancel flags are false, so only the passed
     * listeners or the ok_btn case can close it.
     */
    public void showConfirmDialog(int title, int content, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new CommonDialog(context);
        dialog.showWithResIds(title, content, okListener, cancelListener);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        lp.width = screenWidth;
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showStationLocation(AMapLocation location) {
        if (location != null && stationData != null && stationData.getInfoItem() != null) {
            ActivityNavigator.openGpsNav(getActivity(), location.getLatitude(),
                    location.getLongitude(),
                    ViewUtils.toDouble(stationData.getInfoItem().getLat()),
                    ViewUtils.toDouble(stationData.getInfoItem().getLon()));
        } else {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.show(R.string.nav_fail_text);
        }
    }

    /**
     * A null or empty segment list hides both pricing blocks. Otherwise the first segment marked
     * current fills the panel, and the loop stops there. If no segment is current, disLayout is
     * shown with whatever text it already held. resp.getData() is dereferenced without a check.
     */
    @Override
    public void showStationStrategy(PileStrategyV2Resp resp) {

        if (resp.getData().getEleSerRateInfoList() == null) {
            jgLayout.setVisibility(View.GONE);
            disLayout.setVisibility(View.GONE);
        } else if (resp.getData().getEleSerRateInfoList().size() == 0) {
            jgLayout.setVisibility(View.GONE);
            disLayout.setVisibility(View.GONE);
        } else {
            disLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < resp.getData().getEleSerRateInfoList().size(); i++) {
                // The list price is shown struck through, but only when the real total is below
                // the list total. The line stays hidden when the real total equals the list total,
                // or when any real component is above its list value. For example, a rate of 1.20
                // with a real rate of 0.90, and no component above its list value, shows the
                // struck-through 1.20.
                if (resp.getData().getEleSerRateInfoList().get(i).isNow()) {

                    disNowTime.setText("当前时段： " + resp.getData().getEleSerRateInfoList().get(i).getBegin() + "-" + resp.getData().getEleSerRateInfoList().get(i).getEnd());
                    disTotalCountTv.setText(ViewUtils.formatPrice(resp.getData().getEleSerRateInfoList().get(i).getRateReal()));

                    disTotalCountText2.setText(ViewUtils.formatPrice(resp.getData().getEleSerRateInfoList().get(i).getRate()) + "元/度");
                    disTotalCountText2.setPaintFlags(disTotalCountText2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    //展示划线价格
                    if (resp.getData().getEleSerRateInfoList().get(i).getEleReal() > resp.getData().getEleSerRateInfoList().get(i).getEle()
                            || resp.getData().getEleSerRateInfoList().get(i).getSerReal() > resp.getData().getEleSerRateInfoList().get(i).getSer()
                            || resp.getData().getEleSerRateInfoList().get(i).getRateReal() > resp.getData().getEleSerRateInfoList().get(i).getRate()
                    ) {
                        disTotalCountText2.setVisibility(View.GONE);
                        disTotalCountText1.setVisibility(View.GONE);
                    } else if (resp.getData().getEleSerRateInfoList().get(i).getRateReal() < resp.getData().getEleSerRateInfoList().get(i).getRate()) {
                        disTotalCountText2.setVisibility(View.VISIBLE);
                        disTotalCountText1.setVisibility(View.VISIBLE);

                    } else {
                        disTotalCountText2.setVisibility(View.GONE);
                        disTotalCountText1.setVisibility(View.GONE);
                    }

                    // A single segment shows the all-day text. Otherwise the next segment's start
                    // and real price are shown, wrapping to segment 0 after the last one. With
                    // three segments where the third is current, segment 0's start is shown.
                    if (resp.getData().getEleSerRateInfoList().size() == 1) {
                        disTimeTv.setText("全天统一价格");
                    } else if (i == resp.getData().getEleSerRateInfoList().size() - 1) {
                        disTimeTv.setText(resp.getData().getEleSerRateInfoList().get(0).getBegin() + "开始 " + ViewUtils.formatPrice(resp.getData().getEleSerRateInfoList().get(0).getRateReal()) + "元/度");
                    } else {
                        disTimeTv.setText(resp.getData().getEleSerRateInfoList().get(i + 1).getBegin() + "开始 " + ViewUtils.formatPrice(resp.getData().getEleSerRateInfoList().get(i + 1).getRateReal()) + "元/度");

                    }

                    break;
                }
            }
        }
    }


    /**
     * The presenter calls this after a toggle. It inverts the label-derived state, so it assumes
     * the toggle succeeded.
     */
    @Override
    public void hideStationInfo() {
        updateCollectionState(!isCollected());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as the parent means the root's layout parameters from the XML are not
        // applied.
        return inflater.inflate(R.layout.new_charge_station_detail_fragment, null);
    }

    /**
     * Detaches the view and context so the presenter holds no reference to this fragment after
     * destruction.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Banner autoplay runs only between onResume and onStop.
        banner.startAutoPlay();
        super.onResume();
    }



    @Override
    public void onStop() {
        // Stops any location request started by requestLocation when the fragment leaves the
        // screen.
        TTApplication.getInstance().stopLocation();
        banner.stopAutoPlay();
        super.onStop();
    }

    /**
     * The order matters. The presenter is attached first, then the arguments are read, then
     * initViews assigns the views, then the argument data is bound, and only then does the
     * presenter get the station id. getArguments() is used without a null check.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }

        AMapLocation amapLocation = TTApplication.getInstance().getLastLocation();
        if (amapLocation != null) {
            longitude = String.valueOf(amapLocation.getLongitude());
            latitude = String.valueOf(amapLocation.getLatitude());
        } else {
            longitude = "";
            latitude = "";
        }

        Bundle bundle = getArguments();
        // The argument overwrites distance only when it is nonzero, so 0 keeps the field's earlier
        // value.
        if (bundle.getLong("distance") != 0) {
            distance = bundle.getLong("distance");
        }
        stationId = bundle.getString("stationId");
        stationInfo = (StationInfoDataResp) bundle.getSerializable("StationInfoDataResp");
        Log.d("qrs", "onViewCreated: " + stationInfo);
        initViews(view);
        bindStationData(stationInfo);
        presenter.showMessage(stationId);
    }

    /**
     * Hides the placeholder layout and shows the content layout before rebinding, so that only one
     * of the two is ever visible.
     */
    @Override
    public void showStationInfo(StationInfoDataResp data) {
        // 切换显示layout,不要两个都显示
        text1Layout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        bindStationData(data);
    }

    /**
     * Changes only the icon. The label is left alone, so isCollected is not affected by this call.
     */
    @Override
    public void setStationFavorite(boolean isCollect) {
        if (isCollect) {
            ((ImageView) viewHelper.findView(R.id.collect_img)).setImageResource(R.drawable.ic_collect_default_new);
        } else {
            ((ImageView) viewHelper.findView(R.id.collect_img)).setImageResource(R.drawable.ic_collect_press_new);
        }
    }

    private void runWithLoading(final Runnable run) {
    }

    @Override
    public void OnBannerClick(int position) {

    }
}

/*
 * Shows one charging station's details: name, address, notice, price ranges, parking rules,
 * promotions, photos, distance, favourite state and the current time-of-use price. onViewCreated
 * reads the station object, its id and the distance from the fragment arguments. It binds the
 * views in setupViews, renders them with setStationInfo and asks the presenter for the pricing
 * strategy, which comes back through setPileStrategy. Clicks go through onClickEffective to
 * promotion pages, the favourite toggle, the strategy screen, a third-party call and navigation.
 * The favourite state lives only in the tvCollection label text, which getCollectionStatus reads
 * back.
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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.StationPic;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.contract.IChargeDetailContract;
import com.talnobex.evcharge.ue.presenter.ChargeDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.StationPicImageLoader;
import com.talnobex.evcharge.ue.ui.view.PromptDialog;
import com.talnobex.evcharge.util.AuthUtil;
import com.talnobex.evcharge.util.CallBack;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.URLUtil;
import com.talnobex.evcharge.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ChargeDetailFragment extends BaseIIFragment<ChargeDetailPresenter>
        implements IChargeDetailContract, OnBannerListener {
    private CommonAdapter<ActivityPromotions> adapter;
    private RelativeLayout contentView;
    private RelativeLayout text1;
    private TextView strategyTv;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private TextView contentTv1;
    private TextView titleTv1;
    private TextView contentTv2;
    private TextView titleTv2;
    private TextView contentTv3;
    private TextView titleTv3;
    private RelativeLayout actList1;
    private RelativeLayout actList2;
    private RelativeLayout actList3;
    private LinearLayout actLl;
    /**
     * Ids of the up to three promotions shown in the fixed rows; a null or empty id makes a click
     * on the matching row do nothing.
     */
    private String actId1;
    private String actId2;
    private String actId3;
    private TextView mi;
    private ConstraintLayout locLl;
    private ImageView collectImg;
    private ImageView distanceIcon;
    /**
     * Station id from the arguments; used for the pricing request, the favourite request and the
     * strategy screen.
     */
    private String stationId;
    /**
     * Distance from the arguments; 0, which is also the value when none was passed, hides the
     * distance text and its icon.
     */
    private long distance;
    /**
     * Station object passed in the arguments and rendered once from onViewCreated.
     */
    private StationInfoDataResp dataResp;
    private TextView df;
    private TextView fwf;
    private TextView zzf;
    /**
     * Device coordinates as text, taken from the application's last location, or empty strings
     * when it has none.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Contact phone of a third-party station, set by setStationInfo and used by the call click;
     * stays empty for other stations.
     */
    private String call = "";
    private ConstraintLayout disCl;
    private TextView disTimeNow;
    private TextView disTimeTv;
    private RelativeLayout jgRl;
    private TextView disTotalCounTv;
    private TextView disTotalCountTv1;
    private TextView disTotalCountTv2;
    private Banner banner;
    /**
     * Loading hint, made visible in setupViews and hidden as soon as setStationInfo runs.
     */
    private TextView chargeStationDetailJiazaiTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params declared on the root of the XML are
        // not applied.
        View view = inflater.inflate(R.layout.new_charge_station_detail_fragment, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter gets this view and a context here; onDestroy clears both again.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
        AMapLocation mapLocation = TTApplication.getInstance().getCurMapLocation();
        if (mapLocation != null) {
            lon = String.valueOf(mapLocation.getLongitude());
            lat = String.valueOf(mapLocation.getLatitude());
        } else {
            lon = "";
            lat = "";
        }

        // getArguments must not be null here; getLong returns 0 for a missing key, so the check
        // keeps distance at its default of 0 in that case.
        Bundle bundle = getArguments();
        if (bundle.getLong("distance") != 0) {
            distance = bundle.getLong("distance");
        }
        stationId = bundle.getString("stationId");
        dataResp = (StationInfoDataResp) bundle.getSerializable("StationInfoDataResp");
        Log.d("dzh", "onViewCreated: "+dataResp);
        // setupViews must run before setStationInfo, because setStationInfo writes into the view
        // fields that setupViews binds.
        setupViews(view);

        setStationInfo(dataResp);
        // Requests the station's pricing strategy; the answer is rendered by setPileStrategy.
        mPresenter.getPileOsgy(stationId);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 设置站点信息
     */
    private void setStationInfo(final StationInfoDataResp data) {
        // Renders all station fields in one pass. Each branch sets both the shown and the hidden
        // state of its views, so the method can run again with new data from showContentView.
        // data, its info item and its promotion list must be non-null.
        Log.d("DZHStationInfoDataResp", data+"");
        chargeStationDetailJiazaiTv.setVisibility(View.GONE);
        // A null or "0" third-party flag hides the third-party block; any other value shows the
        // operator's short name and phone and keeps the phone in call for the call click.
        if (data.getInfoItem().getIsThirdParty() == null || data.getInfoItem().getIsThirdParty().equals("0")){
            sanfangqitingLl.setVisibility(View.GONE);
        }else {
            sanfangqitingLl.setVisibility(View.VISIBLE);
            sfqtFromTv.setText(data.getInfoItem().getShortName());
            sfqtCallTv.setText(data.getInfoItem().getContactPhone());
            call= data.getInfoItem().getContactPhone();
        }
        // Fills the tip with the free stay minutes; the end of this method replaces it when both
        // stay fees are zero.
        chargeTipsTv.setText(String.format(getString(R.string.charge_detail_fragment_tips1),data.getInfoItem().getFreeStayMins()));
        // The promotion area is hidden first, and only lists of exactly 1, 2 or 3 entries fill the
        // fixed rows. An empty list, or one with more than three, leaves the whole area hidden.
        // Example: two promotions show rows 1 and 2 and hide row 3.
        actLl.setVisibility(View.GONE);
        if (!data.getStationActs().isEmpty()&&data.getStationActs().size()==1){
            actLl.setVisibility(View.VISIBLE);
            actList1.setVisibility(View.VISIBLE);
            actList2.setVisibility(View.GONE);
            actList3.setVisibility(View.GONE);
            titleTv1.setText(data.getStationActs().get(0).getContent());
            contentTv1.setText(data.getStationActs().get(0).getTitle());
            // Image URL is the upload base plus the promotion's path; a null or empty path yields
            // an empty string for the loader.
            String url1 = data.getStationActs().get(0).getPromotionUrl() != null && !data.getStationActs().get(0).getPromotionUrl().equals("") ? URLUtil.UPLOAD_TARGET + data.getStationActs().get(0).getPromotionUrl() : "";
            ImageLoader.getInstance().displayImage(url1, icon1, Util.getDisplayImageOptions());
            // Rows are only made clickable for the promotions that are present; the click is
            // resolved through actId1 to actId3.
            Util.setOnClickListener(actList1,this);

            actId1 = data.getStationActs().get(0).getId();

        }else if (!data.getStationActs().isEmpty()&&data.getStationActs().size()==2){
            actLl.setVisibility(View.VISIBLE);
            actList1.setVisibility(View.VISIBLE);
            actList2.setVisibility(View.VISIBLE);
            actList3.setVisibility(View.GONE);
            titleTv1.setText(data.getStationActs().get(0).getContent());
            titleTv2.setText(data.getStationActs().get(1).getContent());
            contentTv1.setText(data.getStationActs().get(0).getTitle());
            contentTv2.setText(data.getStationActs().get(1).getTitle());
            String url1 = data.getStationActs().get(0).getPromotionUrl() != null && !data.getStationActs().get(0).getPromotionUrl().equals("") ? URLUtil.UPLOAD_TARGET + data.getStationActs().get(0).getPromotionUrl() : "";
            ImageLoader.getInstance().displayImage(url1, icon1, Util.getDisplayImageOptions());
            String url2 = data.getStationActs().get(1).getPromotionUrl() != null && !data.getStationActs().get(1).getPromotionUrl().equals("") ? URLUtil.UPLOAD_TARGET + data.getStationActs().get(1).getPromotionUrl() : "";
            ImageLoader.getInstance().displayImage(url2, icon2, Util.getDisplayImageOptions());

            Util.setOnClickListener(actList1,this);
            Util.setOnClickListener(actList2,this);

            actId1 = data.getStationActs().get(0).getId();
            actId2 = data.getStationActs().get(1).getId();
        }else if (!data.getStationActs().isEmpty()&&data.getStationActs().size()==3){
            actLl.setVisibility(View.VISIBLE);
            actList1.setVisibility(View.VISIBLE);
            actList2.setVisibility(View.VISIBLE);
            actList3.setVisibility(View.VISIBLE);
            titleTv1.setText(data.getStationActs().get(0).getContent());
            titleTv2.setText(data.getStationActs().get(1).getContent());
            titleTv3.setText(data.getStationActs().get(2).getContent());
            contentTv1.setText(data.getStationActs().get(0).getTitle());
            contentTv2.setText(data.getStationActs().get(1).getTitle());
            contentTv3.setText(data.getStationActs().get(2).getTitle());
            String url1 = data.getStationActs().get(0).getPromotionUrl() != null && !data.getStationActs().get(0).getPromotionUrl().equals("") ? URLUtil.UPLOAD_TARGET + data.getStationActs().get(0).getPromotionUrl() : "";
            ImageLoader.getInstance().displayImage(url1, icon1, Util.getDisplayImageOptions());
            String url2 = data.getStationActs().get(1).getPromotionUrl() != null && !data.getStationActs().get(1).getPromotionUrl().equals("") ? URLUtil.UPLOAD_TARGET + data.getStationActs().get(1).getPromotionUrl() : "";
            ImageLoader.getInstance().displayImage(url2, icon2, Util.getDisplayImageOptions());
            String url3 = data.getStationActs().get(2).getPromotionUrl() != null && !data.getStationActs().get(2).getPromotionUrl().equals("") ? URLUtil.UPLOAD_TARGET + data.getStationActs().get(2).getPromotionUrl() : "";
            ImageLoader.getInstance().displayImage(url3, icon3, Util.getDisplayImageOptions());
            Util.setOnClickListener(actList1,this);
            Util.setOnClickListener(actList2,this);
            Util.setOnClickListener(actList3,this);

            actId1 = data.getStationActs().get(0).getId();
            actId2 = data.getStationActs().get(1).getId();
            actId3 = data.getStationActs().get(2).getId();
        }

        List<ActivityPromotions> activityPromotionList = new ArrayList<ActivityPromotions>();

        // Kept for planToNav, which reads the station coordinates from it.
        this.stationData = data;

        final String address = data.getInfoItem().getAddress();

        final String stationName = data.getInfoItem().getStationName();

        viewHelper.setViewText(R.id.address, address);
        viewHelper.setViewText(R.id.tv_title, stationName);


        final String promptMessage = data.getInfoItem().getPromptMessage();
        // The notice row is shown only for a non-null, non-empty prompt message.
        if (promptMessage != null && !promptMessage.equals("")) {
            ((LinearLayout) viewHelper.getView(R.id.notice_ll)).setVisibility(View.VISIBLE);
            viewHelper.setViewText(R.id.notice, promptMessage);
        } else {
            ((LinearLayout) viewHelper.getView(R.id.notice_ll)).setVisibility(View.GONE);
        }

        // Each range reads "min~max" and is built only when the minimum is non-null. Electricity
        // prices go through subZeroAndDot, the other two through floatFormat2. A null minimum
        // leaves that text empty.
        String df = "";
        String fwf = "";
        String zzf = "";
        if (data.getInfoItem().getEleMin() != null) {
            df = Util.subZeroAndDot(data.getInfoItem().getEleMin()) + "~" + Util.subZeroAndDot(data.getInfoItem().getEleMax());
        }
        if (data.getInfoItem().getStayMin() != null) {
            fwf = Util.floatFormat2(data.getInfoItem().getStayMin()) + "~" + Util.floatFormat2(data.getInfoItem().getStayMax());
        }
        if (data.getInfoItem().getSerMin() != null) {
            zzf = Util.floatFormat2(data.getInfoItem().getSerMin()) + "~" + Util.floatFormat2(data.getInfoItem().getSerMax());
        }

        this.df.setText(df);
        this.fwf.setText(zzf);
        this.zzf.setText(fwf);

        // Parking label: with a null or "0" fee, stop_fee1 is hidden and the label follows
        // parkingType. null empties the label and hides the whole row, "0" keeps the default free
        // label, "1" gives the paid label, "2" the limited-time free label, and any other value an
        // empty label. With any other fee, stop_fee1 is shown and the label is the text from
        // Util.getParkingMoney. The exact string "0.0" is the exception: it hides stop_fee1 and
        // keeps the free label.
        String stopFee = "停车免费";
        if (data.getInfoItem().getParkingFees() == null || data.getInfoItem().getParkingFees().equals("0")) {
            viewHelper.setVisibility(R.id.stop_fee1, View.GONE);
            if (data.getInfoItem().getParkingType() == null) {
                stopFee = "";
                viewHelper.setVisibility(R.id.stop_fee_ll, View.GONE);
            } else if (!data.getInfoItem().getParkingType().equals("0")) {
                if (data.getInfoItem().getParkingType().equals("1")) {
                    stopFee = "停车收费";
                } else if (data.getInfoItem().getParkingType().equals("2")) {
                    stopFee = "限时免费";
                } else {
                    stopFee = "";
                }
            }
        } else {
            viewHelper.setVisibility(R.id.stop_fee1, View.VISIBLE);
            String parkingMoney = Util.getParkingMoney(mContext, data.getInfoItem().getParkingFees());

            if (data.getInfoItem().getParkingFees().equals("0.0")) {
                viewHelper.setVisibility(R.id.stop_fee1, View.GONE);
            } else {
                stopFee = parkingMoney;
            }
        }
        viewHelper.setViewText(R.id.stopfee, stopFee);
        // Relief and print markers are shown only when their flag is exactly 1.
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

        // The third-party flag "1" takes precedence over the public flag; otherwise a public flag
        // of 1 gives the public text, and anything else the dedicated text.
        TextView useStateText = (TextView) viewHelper.getView(R.id.use_state_text);
        if (data.getInfoItem().getIsThirdParty() != null && data.getInfoItem().getIsThirdParty().equals("1")) {
            useStateText.setText(R.string.public_text1);
        } else if (data.getInfoItem().getIsPublic() == 1) {
            useStateText.setText(R.string.public_text);
        } else {
            useStateText.setText(R.string.dedicated_text);
        }

        if (data.getInfoItem().getDiscount()) {
            viewHelper.setVisibility(R.id.discount, View.VISIBLE);
        } else {
            viewHelper.setVisibility(R.id.discount, View.GONE);
        }


        // A height of 0 means no limit; any other value goes into the limit template with two
        // decimals.
        if (data.getInfoItem().getHeight() == 0) {
            viewHelper.setViewText(R.id.limit_height_tv, R.string.not_limit_height_tx);
        } else {
            viewHelper.setViewText(R.id.limit_height_tv, String.format(getString(R.string.limit_height2_tx), Util.floatFormat2(data.getInfoItem().getHeight())));
        }

        // The banner is replaced only when photos exist; otherwise it keeps the placeholder set in
        // setupViews.
        if (data.getStationPics() != null && data.getStationPics().size() > 0) {
            banner.update(data.getStationPics());
        }

        // A collection status of 0 means the station is not collected yet, so the button shows the
        // collect action.
        setCollectionBtnStatus(data.getInfoItem().getCollectionStatus() == 0);

        // With a distance of 0 the distance text and icon are hidden; otherwise Util.getDistance
        // formats the value.
        if (distance == 0) {
            mi.setVisibility(View.GONE);
            distanceIcon.setVisibility(View.GONE);
        } else {
            mi.setText(Util.getDistance(mContext,distance));
            distanceIcon.setVisibility(View.VISIBLE);
        }
        // The description row is always shown. The span from 0 to 5 covers exactly the
        // five-character prefix "收费说明：", so only that label is coloured. An empty or null
        // description shows the prefix with a no-data placeholder.
        if (data.getInfoItem().getParkingDesc() != null&&!data.getInfoItem().getParkingDesc().equals("")) {
            this.viewHelper.setVisibility(R.id.park_desc, View.VISIBLE);
            String html1 = "收费说明：" + data.getInfoItem().getParkingDesc();
            int j = 5;
            SpannableString ss = new SpannableString(html1);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.textColorBlackC10)), 0, j, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            this.viewHelper.setViewText(R.id.park_desc,ss);
        } else {
            this.viewHelper.setVisibility(R.id.park_desc, View.VISIBLE);
            this.viewHelper.setViewText(R.id.park_desc, "收费说明：暂无数据");
        }

        // The relief-condition row is hidden for a null or empty term. Otherwise the span from 0
        // to 9 colours exactly the nine-character prefix "停车减免条件说明：".
        if (data.getInfoItem().getReliefTerm() == null) {
            this.viewHelper.setVisibility(R.id.park_maker, View.GONE);
        }else if (data.getInfoItem().getReliefTerm().equals("")) {
            this.viewHelper.setVisibility(R.id.park_maker, View.GONE);
        }else {

            this.viewHelper.setVisibility(R.id.park_maker, View.VISIBLE);
            String html = "停车减免条件说明：" + data.getInfoItem().getReliefTerm();
            int i = 9;
            SpannableString ss = new SpannableString(html);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.textColorBlackC10)), 0, i, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            this.viewHelper.setViewText(R.id.park_maker, ss);
        }

        // Runs only when both stay fees are non-null. When both are a zero written as "0", "0.0"
        // or "0.00", the tip becomes a generic reminder to leave after charging. Other spellings,
        // such as "0.000", keep the free-minutes tip.
        if ((data.getInfoItem().getStayMin() != null && data.getInfoItem().getStayMax() != null)) {
            if ((data.getInfoItem().getStayMin().equals("0") || data.getInfoItem().getStayMin().equals("0.0") || data.getInfoItem().getStayMin().equals("0.00")) && (data.getInfoItem().getStayMax().equals("0") || data.getInfoItem().getStayMax().equals("0.0") || data.getInfoItem().getStayMax().equals("0.00"))) {
                chargeTipsTv.setText("充电结束后请及时驶离，共创文明充电环境");
            }

            if ((data.getInfoItem().getStayMin().equals("0") || data.getInfoItem().getStayMin().equals("0.0") || data.getInfoItem().getStayMin().equals("0.00")) && (data.getInfoItem().getStayMax().equals("0") || data.getInfoItem().getStayMax().equals("0.0") || data.getInfoItem().getStayMax().equals("0.00"))) {
                chargeTipsTv.setText("充电结束后请及时驶离，共创文明充电环境");
            }
        }

    }

    private void setupViews(View view) {
        // The loading hint stays visible, and the tip shows a default of 10 minutes, until
        // setStationInfo fills in the real data.
        chargeStationDetailJiazaiTv = viewHelper.getView(R.id.charge_station_detail_jiazai_tv);
        chargeStationDetailJiazaiTv.setVisibility(View.VISIBLE);
        chargeTipsTv = viewHelper.getView(R.id.charge_tips_tv);
        chargeTipsTv.setText(String.format(getString(R.string.charge_detail_fragment_tips1),"10"));
        sanfangqitingLl = viewHelper.getView(R.id.sanfangqiting_ll);
        sfqtCallTv = viewHelper.getView(R.id.sanfangqiting_call_tv);
        // Clicks are registered with this fragment as the listener and handled by view id in
        // onClickEffective.
        Util.setOnClickListener(sfqtCallTv,this);
        sfqtFromTv = viewHelper.getView(R.id.sanfangqiting_from_tv);
        locLl = viewHelper.getView(R.id.loc_ll);
        Util.setOnClickListener(locLl, this);
        distanceIcon = viewHelper.getView(R.id.distanceIcon);
        contentView = viewHelper.getView(R.id.contentView);
        text1 = viewHelper.getView(R.id.text1_rl);
        strategyTv = viewHelper.getView(R.id.strategy_tv);
        icon1 = viewHelper.getView(R.id.icon1);
        icon2 = viewHelper.getView(R.id.icon2);
        icon3 = viewHelper.getView(R.id.icon3);
        contentTv1 = viewHelper.getView(R.id.content_tv1);
        titleTv1 = viewHelper.getView(R.id.title_tv1);
        contentTv2 = viewHelper.getView(R.id.content_tv2);
        titleTv2 = viewHelper.getView(R.id.title_tv2);
        contentTv3 = viewHelper.getView(R.id.content_tv3);
        titleTv3 = viewHelper.getView(R.id.title_tv3);
        actList1 = viewHelper.getView(R.id.act_list1);
        actList2 = viewHelper.getView(R.id.act_list2);
        actList3 = viewHelper.getView(R.id.act_list3);
        actLl = viewHelper.getView(R.id.act_ll);
        mi = viewHelper.getView(R.id.mi);
        collectImg = viewHelper.getView(R.id.collect_img);
        banner = viewHelper.getView(R.id.banner);
        df = viewHelper.getView(R.id.df);
        fwf = viewHelper.getView(R.id.fwf);
        zzf = viewHelper.getView(R.id.zzf);

        // A single placeholder StationPic with the default drawable lets the banner show something
        // before station photos arrive. StationPicImageLoader draws each entry. The banner starts
        // here, and autoplay is then toggled in onResume and onStop.
        List<StationPic> topImgs = new ArrayList<>();
        StationPic topImg = new StationPic();
        topImg.setImgSrc(R.drawable.bg_default);
        topImgs.add(topImg);

        banner.setImages(topImgs).setImageLoader(new StationPicImageLoader()).setOnBannerListener(this).start();
        disCl = viewHelper.getView(R.id.dis_cl);
        disTimeNow = viewHelper.getView(R.id.dis_now_time);
        disTotalCounTv = viewHelper.getView(R.id.dis_total_count_tv);
        disTimeTv = viewHelper.getView(R.id.dis_time_tv);
        disTotalCountTv2 = viewHelper.getView(R.id.dis_total_count_text2);
        disTotalCountTv1 = viewHelper.getView(R.id.dis_total_count_text1);
        jgRl = viewHelper.getView(R.id.jg_rl);

        Util.setOnClickListener(collectImg, this);
        Util.setOnClickListener(mi, this);
        Util.setOnClickListener(strategyTv, this);

    }

    @Override
    public void setPileStrategy(PileStrategyV2Resp data) {

        // A null or empty rate list hides both price blocks.
        if (data.getData().getEleSerRateInfoList() == null) {
            jgRl.setVisibility(View.GONE);
            disCl.setVisibility(View.GONE);
        } else if (data.getData().getEleSerRateInfoList().size() == 0) {
            jgRl.setVisibility(View.GONE);
            disCl.setVisibility(View.GONE);
        } else {
            // Only disCl is made visible here; jgRl keeps whatever visibility it already has.
            disCl.setVisibility(View.VISIBLE);
            // Uses the first slot flagged as current; the break stops the scan after it. If no
            // slot is flagged, the price texts keep their earlier values.
            for (int i = 0; i < data.getData().getEleSerRateInfoList().size(); i++) {
                if (data.getData().getEleSerRateInfoList().get(i).isNow() == true) {
                    disTimeNow.setText("当前时段： " + data.getData().getEleSerRateInfoList().get(i).getBegin() + "-" + data.getData().getEleSerRateInfoList().get(i).getEnd());
                    disTotalCounTv.setText(Util.floatFormat4(data.getData().getEleSerRateInfoList().get(i).getRateReal()));
                    // The list rate is struck through by OR-ing STRIKE_THRU_TEXT_FLAG into the
                    // existing paint flags, so other flags are kept.
                    disTotalCountTv2.setText(Util.floatFormat4(data.getData().getEleSerRateInfoList().get(i).getRate()) + "元/度");
                    disTotalCountTv2.setPaintFlags(disTotalCountTv2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The list price is hidden when any real component (electricity, service or
                    // total) is above its list value. Otherwise it is shown only when the real
                    // total is strictly lower. Example: rate 1.2, rateReal 1.0, no component
                    // higher shows a struck-through 1.2; rateReal 1.2 hides it.
                    if (data.getData().getEleSerRateInfoList().get(i).getEleReal() > data.getData().getEleSerRateInfoList().get(i).getEle() ||
                            data.getData().getEleSerRateInfoList().get(i).getSerReal() > data.getData().getEleSerRateInfoList().get(i).getSer() ||
                            data.getData().getEleSerRateInfoList().get(i).getRateReal() > data.getData().getEleSerRateInfoList().get(i).getRate()
                    ) {
                        disTotalCountTv2.setVisibility(View.GONE);
                        disTotalCountTv1.setVisibility(View.GONE);
                    } else {
                        if (data.getData().getEleSerRateInfoList().get(i).getRateReal() < data.getData().getEleSerRateInfoList().get(i).getRate()) {
                            disTotalCountTv2.setVisibility(View.VISIBLE);
                            disTotalCountTv1.setVisibility(View.VISIBLE);
                        } else {
                            disTotalCountTv2.setVisibility(View.GONE);
                            disTotalCountTv1.setVisibility(View.GONE);
                        }
                    }
                    // Next-slot text: a single slot shows the all-day uniform price. When the
                    // current slot is the last one, the text wraps to slot 0; otherwise it uses
                    // slot i+1. Example: with three slots and the current one at index 2, it shows
                    // slot 0's begin time and real rate.
                    if (data.getData().getEleSerRateInfoList().size() == 1) {
                        disTimeTv.setText("全天统一价格");
                    } else if (i == data.getData().getEleSerRateInfoList().size() - 1) {
                        disTimeTv.setText(data.getData().getEleSerRateInfoList().get(0).getBegin() + "开始 " + Util.floatFormat4(data.getData().getEleSerRateInfoList().get(0).getRateReal()) + "元/度");
                    } else {
                        disTimeTv.setText(data.getData().getEleSerRateInfoList().get(i + 1).getBegin() + "开始 " + Util.floatFormat4(data.getData().getEleSerRateInfoList().get(i + 1).getRateReal()) + "元/度");
                    }
                    break;
                }
            }
        }

    }

    private void setupAdapter() {

        // Builds a CommonAdapter over an empty list with the list_acty_item layout; each row is
        // filled by setupListItem.
        adapter = new CommonAdapter<ActivityPromotions>(getActivity(), new ArrayList<ActivityPromotions>(), R.layout.list_acty_item) {
            @Override
            public void convert(BaseViewHolder helper, ActivityPromotions item, int position) {
                setupListItem(helper, item, position);
            }
        };
    }

    private void setupListItem(BaseViewHolder helper, ActivityPromotions item, int position) {
        // Sets title and content. The icon is loaded only for a non-empty promotion URL, so a row
        // without one leaves its icon view untouched.
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.content_tv, item.getContent());

        if (!Util.isEmpty(item.getPromotionUrl())) {
            ImageView icon = (ImageView) helper.getView(R.id.icon);

            String url = item.getPromotionUrl() != null && !item.getPromotionUrl().equals("") ? URLUtil.UPLOAD_TARGET + item.getPromotionUrl() : "";
            ImageLoader.getInstance().displayImage(url, icon, Util.getDisplayImageOptions());
        }
    }

    @Override
    protected boolean supportEventBus() {
        // Returns true to opt into the base class's event bus support.
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Builds the Dagger component from the application component and injects this fragment's
        // fields.
        DaggerPersonalComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.act_list1:

                // Each promotion row opens the detail screen only when its stored id is non-empty.
                if (actId1 != null && !actId1.equals("")) {
                    UiHelper.gotoActyDetailActivity(mContext, null, actId1);
                }
                break;
            case R.id.act_list2:

                if (actId2 != null && !actId2.equals("")) {
                    UiHelper.gotoActyDetailActivity(mContext, null, actId2);
                }
                break;
            case R.id.act_list3:

                if (actId3 != null && !actId3.equals("")) {
                    UiHelper.gotoActyDetailActivity(mContext, null, actId3);
                }
                break;
            case R.id.collect_img://收藏按钮
                // Without a network connection a toast is shown and the method returns. Only a
                // logged-in user sends the request, passing true while the station is still
                // uncollected.
                if (!TTApplication.isConnection()) {
                    ToastUtil.show(R.string.network_disconnect_text);
                    return;
                }

                if (UiHelper.isUserLogin(getActivity())) {
                    mPresenter.setCollectStation(getCollectionStatus(), stationId);
                }

                break;
            case R.id.loc_ll:
                // Calls setloc(1) on the presenter before locGps starts the location checks.
                mPresenter.setloc(1);
                locGps();
                break;
            case R.id.ok_btn:
                // Expects promptDialog to have been created by showDialog.
                promptDialog.dismiss();
                break;
            case R.id.strategy_tv:
                UiHelper.gotoStrategyActivity(mContext, R.id.electric_charge_rl, stationId);
                break;
            case R.id.sanfangqiting_call_tv:
                // call holds the third-party station's phone; it is empty for other stations.
                UiHelper.gotoIsThirdPartyCallService(getActivity(),call);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClickEffective(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void OnBannerClick(int position) {
    }

    @Override
    public void onDestroy() {
        // Detaches the view and context given to the presenter in onViewCreated.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Banner autoplay resumes here and stops in onStop, which also stops the application's
        // location updates.
        banner.startAutoPlay();
        super.onResume();
    }

    @Override
    public void onStop() {
        TTApplication.getInstance().stopLocation();
        banner.stopAutoPlay();
        super.onStop();
    }


    @Override
    public void planToNav(AMapLocation aMapLocation) {

        // Navigation needs a location and the station info; the station's latitude and longitude
        // go through nullToDouble. Otherwise the progress dialog is dismissed and a failure toast
        // is shown.
        if (aMapLocation != null && stationData != null && stationData.getInfoItem() != null) {
            UiHelper.gotoGPSNavActivity(getActivity(), aMapLocation.getLatitude(), aMapLocation.getLongitude(), Util.nullToDouble(stationData.getInfoItem().getLat()), Util.nullToDouble(stationData.getInfoItem().getLon()));
        } else {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtil.show(R.string.nav_fail_text);
        }
    }

    @Override
    public void showContentView(StationInfoDataResp data) {
        // Hides text1, shows the content view and renders the given station data again.
        text1.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        setStationInfo(data);
    }

    /**
     * 设置收藏按钮状态
     *
     * @param flag true uncollect
     *             false:collect
     */
    private void setCollectionBtnStatus(boolean flag) {
        ((TextView) viewHelper.getView(R.id.tvCollection)).setText(flag ? R.string.ictext_collect : R.string.ictext_uncollect);
        // flag true shows the collect label with the default icon, and false the uncollect label
        // with the pressed icon. getCollectionStatus reads this label back as the favourite state.
        if (flag) {
            ((ImageView) viewHelper.getView(R.id.collect_img)).setImageResource(R.drawable.ic_collect_default_new);
        } else {
            ((ImageView) viewHelper.getView(R.id.collect_img)).setImageResource(R.drawable.ic_collect_press_new);
        }
    }

    @Override
    public void resetCollectImg(boolean isCollection) {
        // Changes only the icon, not the label, so getCollectionStatus is not affected.
        if (isCollection) {
            ((ImageView) viewHelper.getView(R.id.collect_img)).setImageResource(R.drawable.ic_collect_default_new);
        } else {
            ((ImageView) viewHelper.getView(R.id.collect_img)).setImageResource(R.drawable.ic_collect_press_new);
        }
    }

    @Override
    public void refreshCollect() {
        // Flips the state by reading the current label and writing the opposite one.
        setCollectionBtnStatus(!getCollectionStatus());
    }

    /**
     * 获取收藏状态
     */
    private boolean getCollectionStatus() {
        // True when the label shows the collect action, that is, while the station is not
        // collected.
        return ((TextView) viewHelper.getView(R.id.tvCollection)).getText().toString().equals(getString(R.string.ictext_collect));
    }

    /**
     * Set by setStationInfo; read by planToNav.
     */
    private StationInfoDataResp stationData;

    /**
     * Created by showDialog and dismissed by the ok_btn click.
     */
    public PromptDialog promptDialog;
    private TextView sfqtFromTv;
    private LinearLayout sanfangqitingLl;
    private TextView chargeTipsTv;
    private TextView sfqtCallTv;


    public void showDialog(final int titleId, final int msgId,
                           View.OnClickListener okListener, View.OnClickListener clickListener) {

        // Returns while a dialog is already showing, so only one is shown at a time; otherwise a
        // new dialog replaces the stored one.
        if (promptDialog != null && promptDialog.isShowing()) {
            return;
        }
        promptDialog = new PromptDialog(mContext);
        promptDialog.initDialog(titleId, msgId, okListener, clickListener);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Centred with width dialogWidth, and closed neither by an outside touch nor by back, so
        // only its own listeners end it.
        window.setGravity(Gravity.CENTER);
        wl.width = dialogWidth;
        window.setAttributes(wl);

        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setCancelable(false);


        promptDialog.show();


    }


    public void locGps() {

        // Checks run in order: network, then the GPS provider, then permissions. With GPS off, an
        // alert offers the location settings screen through startActivityForResult with request
        // code 0, and a toast asks to enable GPS. Cancelling the alert shows a warning toast.
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
        } else {
            LocationManager locationManager
                    = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!gpsEnabled) {

                new AlertDialog.Builder(mContext).setTitle("提示").setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtil.show("不开启GPS,将无法使用导航定位功能!");
                            }
                        })
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
                            }
                        }).setCancelable(false).show();
                ToastUtil.show("请打开GPS");
            } else {
                // AuthUtil reports whether location and file access can be used. Only on true is
                // the application's location started with the arguments true and false; on false
                // nothing further happens.
                AuthUtil.isLocationAndFileCanUse(getActivity(), new CallBack() {
                    @Override
                    public void doCallBack(boolean ret) {
                        if (ret) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialogManager.showProgressDialog(ChargeDetailFragment.this.getActivity(), R.string.loading);
                                }
                            });
                            TTApplication.getInstance().startLocation(true, false);
                        }
                    }
                });

            }
        }

    }

    private void runOnUiThread(Runnable runnable) {
    }

}

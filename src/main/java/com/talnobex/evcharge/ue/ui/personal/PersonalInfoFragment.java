/*
 * Shows the signed-in user's personal center and routes taps on it to other screens through
 * UiHelper. The center holds the account header, balance, coupons, points, favorites count,
 * company zone and first vehicle. onViewCreated hands this fragment to the injected presenter,
 * binds views in setupViews, then installs the scroll listener in initView, which fades the
 * toolbar background as the header scrolls away. Each onResume paints the cached account and asks
 * the presenter for fresh user info. The answer arrives in setUserInfo, which saves it locally,
 * rebinds the views and requests the car list; that list comes back through setCarSize. The
 * userType, userFrom and userInfoItem fields set in setUserInfo are later read by the click
 * handlers and the car section.
 */
package com.talnobex.evcharge.ue.ui.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.contract.IPersonalContract;
import com.talnobex.evcharge.ue.presenter.PersonalPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.battery.BatteryGuideActivity;
import com.talnobex.evcharge.ue.ui.view.ObservableScrollView;
import com.talnobex.evcharge.ue.ui.view.dialog.AddCarDialog;
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.URLUtil;
import com.talnobex.evcharge.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Implements the personal contract, so the presenter pushes user, car, login and logout results
 * back into these views.
 */
public class PersonalInfoFragment extends BaseIIFragment<PersonalPresenter> implements IPersonalContract {

    /**
     * Holds the username from the last setUserInfo; it starts empty, so reads before any response
     * get "" rather than null.
     */
    private String phoneNumber = "";
    /**
     * 用户信息
     **/
    private UserInfoItem userInfoItem;
    private RelativeLayout customergRl;
    /**
     * Cached unread-message flag from setUnReadFlag, passed on to the message screen when msg_rl
     * is tapped.
     */
    private boolean isMsg;
    /**
     * userType and userFrom come from the last user info and stay 0 until then; the pair userType
     * == 3 && userFrom != 4 selects the add-car flow in setCarSize and in the car click handler.
     */
    private int userType;
    private int userFrom;
    private ConstraintLayout baseInfoZone;
    private ObservableScrollView scrollView;
    private Toolbar toolbar;
    /**
     * Last scroll offset handled inside the fade range, or head_height once a fling passes it; it
     * is only written in the scroll listener.
     */
    private float hh;
    private boolean isF = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and keeps rootView, so a rebuilt fragment view reuses the same view
        // tree and the state it holds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_persional_center_new, null);
        }
        // A reused root may still be attached to the previous container; detaching it first lets
        // the framework add it to the new container without a "child already has a parent" error.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void HeaderTranslate(float move) {
    }

    /**
     * Sets both toolbar backgrounds to alpha = distance / all scaled to 0..255. For example,
     * distance 90 and all 180 give 0.5, so alpha is 127. The call (1, 1) gives 255, fully opaque.
     * Callers pass only y <= all or (1, 1), which keeps the result within range.
     */
    private void TitleAlphaChange(int distance, float all) {
        double alpha = (double) (distance) / (double) all;
        double xxxAlpha = Math.abs(distance) / Math.abs(all);

        toolbar.getBackground().setAlpha((int) (alpha * 255));
        toolbarLl.getBackground().setAlpha((int) (alpha * 255));
    }

    private void initView() {
        // getDimension returns pixels, so the fade range computed below is in the same units as
        // the scroll offset y.
        float title_height = getResources().getDimension(R.dimen.title_height);
        float head_height = getResources().getDimension(R.dimen.head_height);//for computing the middle position

        scrollView.setOnScrollListener(new ObservableScrollView.ScrollViewListener() {

            @Override
            public void onScroll(int x, int y, boolean isTouch) {
                // Fade range in pixels: header height minus title height minus status bar height.
                // For example, 600 - 150 - 75 = 375, so the toolbar is fully opaque after 375 px
                // of scrolling.
                float all = (float) (head_height - title_height - ScreenUtils.getStatusBarHeight(mContext));

                // While the finger is down, only offsets inside the range are handled; past it the
                // toolbar keeps the alpha it last had.
                if (isTouch) {
                    if (y <= all) {
                        // Offsets below 1, including negative overscroll values, are pinned to
                        // fully transparent instead of going through the ratio.
                        if (y < 1) {
                            toolbar.getBackground().setAlpha(0);
                            toolbarLl.getBackground().setAlpha(0);
                        } else {
                            TitleAlphaChange(y, all);
                        }
                        hh = y;
                    }
                } else {
                    // When not touching, as in a fling, any offset past the range makes both
                    // backgrounds opaque at once, because a fast fling can skip the in-range
                    // events.
                    if (y > all) {
                        TitleAlphaChange(1, 1);
                        hh = head_height;
                    } else if (y <= all) {
                        // Inside the range, toolbarLl's background is reset to colorPrimaryDark
                        // before its alpha is set again below.
                        toolbarLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));

                        if (y < 1) {
                            toolbar.getBackground().setAlpha(0);
                            toolbarLl.getBackground().setAlpha(0);
                        } else {
                            TitleAlphaChange(y, all);
                        }
                        hh = y;
                    }
                }
            }
        });


    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has returned, but before any saved state has been restored in to the view.  This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.  The fragment's view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter gets this view and a context before any request can be sent. setupViews
        // must run before initView, because initView uses the scrollView and toolbar bound there.
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
        setupViews();
        initView();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the personal component on top of the application component and injects this
        // fragment.
        DaggerPersonalComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 重新获取用户信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reply comes back through setUserInfo; meanwhile setupPersionalInfo paints the
        // locally cached account so the screen is filled at once. Unlike onViewCreated, this call
        // does not check mPresenter for null.
        mPresenter.getUserInfo(TTApplication.getInstance().getUserId_2());
        setupPersionalInfo();

        SharePreferencesUtil.getSharedPrefData(mContext, "welcomeSharePreferences", "isNewVersion");

        boolean redShow = false;

        // redShow becomes true only when an update is flagged and the "isNewVersion" preference is
        // not "1". For example, update flagged with the preference "1" leaves redShow false, so
        // the settings red dot is hidden.
        if (TTApplication.getInstance().isUpdateVer()
                && !SharePreferencesUtil.getSharedPrefData(mContext, "welcomeSharePreferences", "isNewVersion").equals("1")) {
            redShow = TTApplication.getInstance().isUpdateVer();
        }

        // The red dot shows only when both an update is flagged and redShow is true; every other
        // case hides it.
        if (TTApplication.getInstance().isUpdateVer()) {
            if (redShow) {
                ((ImageView) viewHelper.getView(R.id.setting_red)).setVisibility(View.VISIBLE);

            } else {
                ((ImageView) viewHelper.getView(R.id.setting_red)).setVisibility(View.GONE);
            }
        } else {
            ((ImageView) viewHelper.getView(R.id.setting_red)).setVisibility(View.GONE);
        }

    }

    /**
     * Views of the car section; setCarSize toggles them depending on whether the user has a
     * vehicle.
     */
    private ImageView carSettingImg;
    private TextView carSrttingTv1;
    private TextView addCarTv;
    private TextView carSettingTv2;
    private TextView collect;
    private LinearLayout myCarDetailLl;
    private LinearLayout carManagerLl;
    private ImageView customerImg;

    /**
     * Company-account views; viewBandData shows them or customergRl depending on whether the user
     * info carries a corId.
     */
    private TextView customergTv1;
    private TextView customergTv2;
    private View spiteLine;
    private LinearLayout foot;
    private TextView persionalCall;

    private void setupViews() {
        carSettingImg = viewHelper.getView(R.id.car_setting_img);
        carSrttingTv1 = viewHelper.getView(R.id.car_setting_tv_1);

        addCarTv = viewHelper.getView(R.id.add_car_tv);
        collect = viewHelper.getView(R.id.collect);
        carSettingTv2 = viewHelper.getView(R.id.car_setting_tv_2);
        foot = viewHelper.getView(R.id.foot);
        myCarDetailLl = viewHelper.getView(R.id.my_car_detail_ll);
        carManagerLl = viewHelper.getView(R.id.car_manager_arrow_ll);

        customerImg = viewHelper.getView(R.id.customer_img);

        persionalCall = viewHelper.getView(R.id.persional_call);
        // An empty service phone string hides the call button with INVISIBLE, which keeps its
        // space in the layout.
        String str = getString(R.string.phone_no_text);
        if (str.length() == 0) {
            persionalCall.setVisibility(View.INVISIBLE);
        }
        customergTv1 = viewHelper.getView(R.id.customerg_tv_1);
        customergTv2 = viewHelper.getView(R.id.customerg_tv_2);

        customergRl = viewHelper.getView(R.id.customerg_rl);
        spiteLine = viewHelper.getView(R.id.spite_line);
        lvHeader = viewHelper.getView(R.id.lv_header);

        baseInfoZone = viewHelper.getView(R.id.baseInfoZone);
        scrollView = viewHelper.getView(R.id.scrollView);
        toolbar = viewHelper.getView(R.id.toolbar);
        toolbarLl = viewHelper.getView(R.id.toolbar_ll);
        // Pads the toolbar strip by the status bar height so its content sits below the status
        // bar. baseInfoZone is padded by status bar plus action bar height so the header starts
        // below the toolbar.
        toolbarLl.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        baseInfoZone.setPadding(0, (int) (ScreenUtils.getStatusBarHeight(mContext) + getResources().
                        getDimension(R.dimen.abc_action_bar_default_height_material)),
                0, 0);


        // Every registered view reports to this fragment, and its taps arrive in onClickEffective,
        // which dispatches on the view id.
        viewHelper.setOnClickListener(R.id.customerg_tv_2, this);
        viewHelper.setOnClickListener(R.id.myinvoicee_img, this);
        viewHelper.setOnClickListener(R.id.invoice_ll, this);
        viewHelper.setOnClickListener(R.id.myrecore_img, this);
        viewHelper.setOnClickListener(R.id.myrecore_ll, this);
        viewHelper.setOnClickListener(R.id.ll_balance, this);
        viewHelper.setOnClickListener(R.id.ll_card_case, this);
        viewHelper.setOnClickListener(R.id.ll_jifen, this);
        viewHelper.setOnClickListener(R.id.small_head, this);
        viewHelper.setOnClickListener(R.id.msg_rl, this);
        viewHelper.setOnClickListener(R.id.setting_rl, this);
        viewHelper.setOnClickListener(R.id.collect, this);
        viewHelper.setOnClickListener(R.id.authZone, this);

        viewHelper.setOnClickListener(R.id.car_manager_arrow_ll, this);
        viewHelper.setOnClickListener(R.id.add_car_tv, this);

        viewHelper.setOnClickListener(R.id.help_img, this);
        viewHelper.setOnClickListener(R.id.customer_img, this);
        viewHelper.setOnClickListener(R.id.persional_call, this);

        viewHelper.setOnClickListener(R.id.user_number, this);
        viewHelper.setOnClickListener(R.id.user_name, this);

        // Car hint views start hidden until setCarSize decides which variant to show.
        carSettingImg.setVisibility(View.GONE);
        carSrttingTv1.setVisibility(View.GONE);
        addCarTv.setVisibility(View.GONE);

        carSettingTv2.setVisibility(View.GONE);

    }

    /**
     * 加载个人信息
     */
    private void setupPersionalInfo() {
        // Paints only from the cached account. Nothing happens when there is no account or when
        // its login status is not "1".
        UserAccount userAccount = TTApplication.getInstance().getCurAccount();
        if (userAccount == null) {
            return;
        }
        if (userAccount.getLoginStatus().equals("1")) {
            setupNickName(userAccount.getNickName());
            int resId = R.string.uncertification_account;
            // Auth status 3 selects the certified label; any other value selects the uncertified
            // one.
            if (userAccount.getAuthStatus() == 3) {
                resId = R.string.certification_account;
                viewHelper.setViewText(R.id.realnameTip, resId);
            } else {
                resId = R.string.uncertification_account;
                viewHelper.setViewText(R.id.realnameTip, resId);
            }

            viewHelper.setViewText(R.id.user_number, userAccount.getAccount());
            setupAvator();

            // Refreshes the message red dot for this account on every paint.
            setUnReadFlag(userAccount.getUserId());
        }
    }

    /**
     * 消息红点设置
     *
     * @param userId 用户编号
     */
    @Override
    public void setUnReadFlag(String userId) {
        // Looks up unread messages for userId and keeps the result for the message-center tap.
        isMsg = EvMessage.hasUnreadMessage(userId);
        if (isMsg) {
            viewHelper.setVisibility(R.id.msg_red, View.VISIBLE);
        } else {
            viewHelper.setVisibility(R.id.msg_red, View.GONE);
        }
    }

    /**
     * 设置用户昵称
     *
     * @param nickName
     */
    private void setupNickName(String nickName) {
        // A null or empty nickname hides the name view instead of showing a blank line.
        if (nickName != null && !nickName.equals("")) {
            viewHelper.setVisibility(R.id.user_name, View.VISIBLE);
            //设置昵称
            viewHelper.setViewText(R.id.user_name, nickName);
        } else {
            viewHelper.setVisibility(R.id.user_name, View.GONE);
        }
    }

    /**
     * 设置头像
     */
    private void setupAvator() {
        // Reads the cached account without a null check; it is reached only from
        // setupPersionalInfo, after that method has already returned on null.
        UserAccount userAccount = TTApplication.getInstance().getCurAccount();
        String imageUrl = userAccount.getAvatorUrl();
        updateAvator(imageUrl);
    }

    private void updateAvator(String imageUrl) {
        ImageView headImageView = viewHelper.getView(R.id.small_head);
        // An empty URL shows the default photo; otherwise the trimmed URL is loaded by the shared
        // ImageLoader with the common display options.
        if (Util.isEmpty(imageUrl)) {
            headImageView.setImageResource(R.drawable.person_photo_default);
        } else {
            ImageLoader.getInstance().displayImage
                    (imageUrl.trim(), headImageView, Util.getDisplayImageOptions());
        }
    }

    /**
     * 设置用户信息
     *
     * @param userInfo 用户信息
     */
    @Override
    public void setUserInfo(UserInfoItem userInfo) {
        // userType and userFrom must be set before getCarList, because setCarSize reads them when
        // the car list answer arrives.
        phoneNumber = userInfo.getUsername();
        userType = userInfo.getUserType();
        userFrom = userInfo.getUserFrom();
        userInfoItem = userInfo;
        // Persists first so the next onResume paints the same nickname, avatar and auth state
        // before the network answers.
        handleUserInfo(userInfoItem);//set up data to database
        viewBandData(userInfoItem);
        mPresenter.getCarList(TTApplication.getInstance().getUserId_2());
    }

    /**
     * 用户信息处理 then save users info to database
     * @param element
     */
    private void handleUserInfo(UserInfoItem element) {
        // Copies nickname, avatar URL and auth status into the cached account and saves it; this
        // assumes a current account exists.
        UserAccount userAccount = TTApplication.getInstance().getCurAccount();
        userAccount.setNickName(element.getNickname());
        userAccount.setAvatorUrl(element.getHeadPicUrl());
        userAccount.setAuthStatus(element.getAuthStatus());
        userAccount.save();

    }

    /**
     * 数据绑定
     * @param userInfo
     */
    private void viewBandData(UserInfoItem userInfo) {
        if (userInfo == null &&viewHelper!=null) {
            return;
        }
        // 余额 优惠券  积分
        double moneyAccount = userInfo.getBalance();
        // The balance passes through nullToDouble and floatFormat2 before display; coupon count
        // and points are shown as plain integers.
        String accountBalance = Util.floatFormat2(Util.nullToDouble(moneyAccount));
        viewHelper.setViewText(R.id.balance, accountBalance);
        viewHelper.setViewText(R.id.card_case, String.valueOf(userInfo.getCouponCount()));

        int jifen = userInfo.getIntegrala();
        String jifencount = Integer.toString(jifen);
        viewHelper.setViewText(R.id.jifen, jifencount);
        // 用户昵称
        setupNickName(userInfo.getNickname());

        updateAvator(userInfo.getHeadPicUrl());

        int authResId = R.string.uncertification_account;
        // Same mapping as setupPersionalInfo: only auth status 3 reads as certified.
        if (userInfo.getAuthStatus() == 3) {
            authResId = R.string.certification_account;
        }
        viewHelper.setViewText(R.id.realnameTip, authResId);

        appChargeMode = userInfo.getAppChargeMode();

        // The favorites label is the prefix text followed directly by the count, with no
        // separator.
        collect.setText("收藏" + userInfo.getCollectCount());

        // No corId means a personal account: the company contact views are hidden and customergRl
        // is shown. Otherwise the company views are shown with corName.
        if (userInfo.getCorId() == null) {
            customerImg.setVisibility(View.GONE);
            customergTv1.setVisibility(View.GONE);
            customergTv2.setVisibility(View.GONE);
            customergRl.setVisibility(View.VISIBLE);

        } else {
            customerImg.setVisibility(View.VISIBLE);
            customergTv1.setVisibility(View.VISIBLE);
            customergTv2.setVisibility(View.VISIBLE);
            customergRl.setVisibility(View.GONE);
            customergTv2.setText(userInfo.getCorName());

        }
    }

    @Override
    public void onItemClickEffective(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClickEffective(View obj) {
        // Several ids share one destination, such as the head image, number and name, which all
        // open the profile.
        switch (obj.getId()) {
            case R.id.msg_rl://消息中心
                UiHelper.gotoMessageActivity(getContext(), isMsg, false);
                break;
            case R.id.setting_rl:
                UiHelper.gotoSettingActivity(getContext());
                break;
            case R.id.ll_balance:
                //我的钱包
                UiHelper.gotoMyBalanceActivity(getContext());
                break;
            case R.id.authZone:
                mPresenter.getUserAuth(TTApplication.getInstance().getUserId_2());
                break;
            // Passes the current balance to the coupon list, or 0 while no user info has loaded.
            case R.id.ll_card_case:
                double balance = 0;
                if (userInfoItem != null) {
                    balance = userInfoItem.getBalance();
                }
                UiHelper.gotoCouponListActivity(getContext(), balance);
                break;
            case R.id.ll_jifen:
                // The int and flag choose the mode of the record screen: (2, false) for points,
                // (0, true) for invoices, (0, false) for charging records.
                UiHelper.gotoMyRecordActivity(getContext(), 2,false);

                break;
            case R.id.invoice_ll:
            case R.id.myinvoicee_img:
                //我的发票
                UiHelper.gotoMyRecordActivity(getContext(), 0, true);
                break;
            case R.id.myrecore_img:
            case R.id.myrecore_ll:
                UiHelper.gotoMyRecordActivity(getContext(), 0,false);
                break;
            case R.id.small_head:
            case R.id.user_number:
            case R.id.user_name:
                // Opening the profile needs loaded user info and a connection; when offline, only
                // a toast is shown.
                if (userInfoItem == null) {
                    return;
                }
                if (!TTApplication.isConnection()) {
                    ToastUtil.show(R.string.network_disconnect_text);
                    return;
                }
                UiHelper.gotoUserInfoActivity(getContext(), userInfoItem, true);
                break;
            case R.id.collect:
                UiHelper.gotoFavoriteActivity(getContext());
                break;
            case R.id.car_manager_arrow_ll:
                UiHelper.gotoCarActivity(getContext(), userType, userFrom);
                break;
            case R.id.add_car_tv:
                UiHelper.gotoAddMyCarActivity(mContext, 1, null, userType, userFrom);

                break;
            case R.id.help_img:
                // The help page URL is the HTML_SERVER base with "help.html" appended.
                UiHelper.gotoWebActivity(mContext, getString(R.string.help_text), URLUtil.HTML_SERVER + "help.html");

                break;
            case R.id.customer_img:
            case R.id.customerg_tv_2:
                // Requests the company customer account; the result comes back through
                // setCustomerInfoSuccess or setCustomerInfoFail.
                mPresenter.getCustomerAccountInfo(TTApplication.getInstance().getUserId_2());

                break;
            case R.id.persional_call:
                UiHelper.gotoCallService(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Holds at most one add-car dialog; each of its buttons sets this back to null so a later
     * setCarSize can build a new one.
     */
    private AddCarDialog addCarDialog = null;

    @Override
    public void setCustomerInfoSuccess(CustomerResp customerResp) {
    }

    @Override
    public void setCustomerInfoFail() {

    }

    @Override
    public void onDestroy() {
        // Clears the presenter's view and context, so the presenter keeps no reference to this
        // destroyed fragment or its context.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void setLogoutInfo() {
        // Replaces balance, points, name and number with the placeholder text and shows the
        // default photo.
        viewHelper.setViewText(R.id.balance, getString(R.string.sampleTextMoney));
        viewHelper.setViewText(R.id.jifen, getString(R.string.sampleTextMoney));

        setupNickName(getString(R.string.sampleTextMoney));
        ImageView headIv = (ImageView) viewHelper.getView(R.id.small_head);
        headIv.setImageResource(R.drawable.person_photo_default);
        viewHelper.setViewText(R.id.user_number, getString(R.string.sampleTextMoney));

        viewHelper.setViewText(R.id.realnameTip, R.string.uncertification_account);

        // Clearing the cached info makes profile taps return early and sends a 0 balance to the
        // coupon list until the next load.
        userInfoItem = null;
    }

    @Override
    public void setLoginInfo() {
        // Fetches again only while visible; a hidden fragment gets fresh data from onResume
        // instead.
        if (isVisible()) {
            mPresenter.getUserInfo(TTApplication.getInstance().getUserId_2());
        }

    }

    @Override
    public void setCarSize(UserVehicleResp userVehicleResp, boolean isCar) {
        // No vehicle: users with type 3 not from source 4 see the add-car prompt; everyone else
        // sees a "no vehicle" text in the detail area.
        if (!isCar) {
            if (userType == 3 && userFrom != 4) {
                myCarDetailLl.setVisibility(View.GONE);
                carManagerLl.setVisibility(View.GONE);

                carSettingImg.setVisibility(View.VISIBLE);
                carSrttingTv1.setVisibility(View.VISIBLE);
                addCarTv.setVisibility(View.VISIBLE);
                carSettingTv2.setVisibility(View.GONE);
            } else {
                carSettingImg.setVisibility(View.VISIBLE);

                myCarDetailLl.setVisibility(View.VISIBLE);
                carManagerLl.setVisibility(View.GONE);
                carSrttingTv1.setVisibility(View.GONE);
                addCarTv.setVisibility(View.GONE);

                carSettingTv2.setVisibility(View.VISIBLE);
                carSettingTv2.setText("当前暂无车辆信息");
            }

            // Company accounts never show the car detail area or the dialog. This reads
            // userInfoItem, which setUserInfo sets before it requests the car list.
            if (userInfoItem.getCorId() != null) {
                myCarDetailLl.setVisibility(View.GONE);
                return;
            }
            // Offer the add-car dialog unless the user chose not to see it again
            if (userType == 3 && userFrom != 4 && !(SharePreferencesUtil.getSharedPrefData(mContext, "welcomeSharePreferences", "addCar").equals("0"))) {
                // A session flag of 1, set by the dialog's second button and kept on the
                // application object, suppresses the dialog.
                if (TTApplication.getInstance().getIsShowAddCarDialog() == 1) return;
                if (addCarDialog == null) {
                    addCarDialog = new AddCarDialog(mContext);
                    // The first button opens the add-car screen in mode 4. The second hides the
                    // dialog for this session. The third stores "addCar" = "0", so the check above
                    // never passes again.
                    addCarDialog.setButton1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UiHelper.gotoAddMyCarActivity(mContext, 4, null, userType, userFrom);

                            addCarDialog.dismiss();
                            addCarDialog = null;
                        }
                    });
                    addCarDialog.setButton2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TTApplication.getInstance().setIsShowAddCarDialog(1);
                            addCarDialog.dismiss();

                            addCarDialog = null;
                        }
                    });
                    addCarDialog.setButton3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addCarDialog.dismiss();
                            SharePreferencesUtil.saveSharedPrefData(mContext, "welcomeSharePreferences", "addCar", "0");
                            addCarDialog = null;

                        }
                    });
                    addCarDialog.show();
                }
            }

        } else {

            carSettingTv2.setVisibility(View.GONE);
            carSettingImg.setVisibility(View.GONE);

            carSrttingTv1.setVisibility(View.GONE);
            addCarTv.setVisibility(View.GONE);

            myCarDetailLl.setVisibility(View.VISIBLE);
            carManagerLl.setVisibility(View.VISIBLE);

            // Shows only the first vehicle; a true isCar is taken to mean the vehicle list has at
            // least one entry.
            final GetUserVehicleItem vehicleItem = userVehicleResp.getData().getVehicles().get(0);
            ((TextView) viewHelper.getView(R.id.my_car_detail_barnd_name)).setText(vehicleItem.getBrandName());
            ((TextView) viewHelper.getView(R.id.my_car_detail_model_name)).setText(vehicleItem.getModelName());
            // Masks the plate: it keeps the first two characters and everything from index 5, with
            // " ***" between them. For example, "AB12345" becomes "AB" + " ***" + "45" = "AB
            // ***45", hiding characters 2 to 4.
            String carNumStr = vehicleItem.getPlateNumber();
            String str1 = carNumStr.substring(0, 2);
            String str2 = carNumStr.substring(5);
            String str3 = " ***";
            carNumStr = str1 + str3 + str2;
            ((TextView) viewHelper.getView(R.id.my_car_detail_car_number)).setText(carNumStr);
            TextView status = (TextView) viewHelper.getView(R.id.car_authstatus_tv);
            ImageView statusIv = (ImageView) viewHelper.getView(R.id.status_iv);
            // Auth values 0 to 3 each set their own label and color, and only 2 shows the check
            // icon. Any other value leaves the views as they were.
            final Integer authStatus = vehicleItem.getAuthStatusValue();
            if (authStatus == 0) {
                status.setText("  未认证  ");
                status.setTextColor(Color.GRAY);
                statusIv.setVisibility(View.GONE);
            } else if (authStatus == 1) {
                status.setText("  认证中  ");
                status.setTextColor(Color.parseColor("#007aff"));
                statusIv.setVisibility(View.GONE);
            } else if (authStatus == 2) {
                status.setText("      已认证");
                status.setTextColor(Color.parseColor("#007aff"));
                statusIv.setVisibility(View.VISIBLE);
            } else if (authStatus == 3) {
                status.setText("认证失败");
                status.setTextColor(Color.RED);
                statusIv.setVisibility(View.GONE);
            }
            ((TextView) viewHelper.getView(R.id.default_tag_tv)).setVisibility(vehicleItem.getDefaultCar() == 1 ? View.VISIBLE : View.GONE);

            ((LinearLayout) viewHelper.getView(R.id.car_item)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the car opens the add-car screen with the same user-type check: mode
                    // 2 for type 3 not from source 4, otherwise mode 3.
                    if (userType == 3 && userFrom != 4) {
                        UiHelper.gotoAddMyCarActivity(mContext, 2, vehicleItem, userType, userFrom);
                    } else {
                        UiHelper.gotoAddMyCarActivity(mContext, 3, vehicleItem, userType, userFrom);
                    }

                }
            });

            ((ConstraintLayout) viewHelper.getView(R.id.battery_check_cl)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The battery guide opens only for a vehicle with auth status 2; it receives
                    // the vehicle as "carModel" along with "isMine" set to true.
                    if (authStatus == 2) {
                        Intent intent = new Intent(mContext, BatteryGuideActivity.class);
                        intent.putExtra("isMine", true);
                        intent.putExtra("carModel", vehicleItem);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.show("请先认证车辆！");
                    }
                }
            });

        }

    }

    @Override
    protected boolean supportEventBus() {
        // Opts this fragment in to the base class's event bus registration.
        return true;
    }

    private ImageView ivBack;
    private ImageView ivShoppingCart;
    private ImageView ivPic;
    private ImageView ivMore;

    private LinearLayout caeDetailLl;
    private int appChargeMode;
    /**
     * The inflated root, kept across onCreateView calls so the same view tree is reused.
     */
    private View rootView;
    /**
     * Strip padded by the status bar height, whose background alpha follows the toolbar's during
     * scrolling.
     */
    private LinearLayout toolbarLl;
    private LinearLayout lvHeader;

}

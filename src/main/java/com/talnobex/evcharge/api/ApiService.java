package com.talnobex.evcharge.api;

import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.network.request.ActivityInfoForm;
import com.talnobex.evcharge.network.request.AddUserVehicleForm;
import com.talnobex.evcharge.network.request.AppChargeModeForm;
import com.talnobex.evcharge.network.request.ApplyAllianceForm;
import com.talnobex.evcharge.network.request.AppointmentForm;
import com.talnobex.evcharge.network.request.BalancePayOrderForm;
import com.talnobex.evcharge.network.request.BaseForm;
import com.talnobex.evcharge.network.request.BatteryAssessForm;
import com.talnobex.evcharge.network.request.BatteryResultForm;
import com.talnobex.evcharge.network.request.BlackUserActionForm;
import com.talnobex.evcharge.network.request.CancelBindCardForm;
import com.talnobex.evcharge.network.request.CardForm;
import com.talnobex.evcharge.network.request.ChargeForm;
import com.talnobex.evcharge.network.request.ChargeListForm;
import com.talnobex.evcharge.network.request.CityInfoForm;
import com.talnobex.evcharge.network.request.CustomerForm;
import com.talnobex.evcharge.network.request.DefaultVehicleForm;
import com.talnobex.evcharge.network.request.EvaluationForm;
import com.talnobex.evcharge.network.request.FeedbackForm;
import com.talnobex.evcharge.network.request.FeedbackListForm;
import com.talnobex.evcharge.network.request.IdForm;
import com.talnobex.evcharge.network.request.InvoiceForm;
import com.talnobex.evcharge.network.request.InvoiceInfoForm;
import com.talnobex.evcharge.network.request.JpushForm;
import com.talnobex.evcharge.network.request.LockForm;
import com.talnobex.evcharge.network.request.ModifyResForm;
import com.talnobex.evcharge.network.request.MonthRecordForm;
import com.talnobex.evcharge.network.request.OrderForm;
import com.talnobex.evcharge.network.request.ParkingInfoForm;
import com.talnobex.evcharge.network.request.ReChargeForm;
import com.talnobex.evcharge.network.request.RefundInfoForm;
import com.talnobex.evcharge.network.request.ReliefForm;
import com.talnobex.evcharge.network.request.RetPacketForm;
import com.talnobex.evcharge.network.request.StationColectionForm;
import com.talnobex.evcharge.network.request.StationInfoForm;
import com.talnobex.evcharge.network.request.StationPilesForm;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.request.TradingRecordDetailForm;
import com.talnobex.evcharge.network.request.TradingRecordForm;
import com.talnobex.evcharge.network.request.UnionPayOrderForm;
import com.talnobex.evcharge.network.request.UserForm;
import com.talnobex.evcharge.network.request.VehicleModelForm;
import com.talnobex.evcharge.network.request.VerCodeForm;
import com.talnobex.evcharge.network.request.VerifyOptForm;
import com.talnobex.evcharge.network.request.VersionForm;
import com.talnobex.evcharge.network.request.WeiXinPayOrderForm;
import com.talnobex.evcharge.network.response.AccumulatedIncomeResp;
import com.talnobex.evcharge.network.response.ActivityInfoResp;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.ActivityRefundListResp;
import com.talnobex.evcharge.network.response.ActivityUserResp;
import com.talnobex.evcharge.network.response.AddressResp;
import com.talnobex.evcharge.network.response.AllVehiclesResp;
import com.talnobex.evcharge.network.response.AppointmentInfoResp;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.BatteryAssessResp;
import com.talnobex.evcharge.network.response.BlackListResp;
import com.talnobex.evcharge.network.response.BookingRecordResp;
import com.talnobex.evcharge.network.response.CarBrandResp;
import com.talnobex.evcharge.network.response.CarModelResp;
import com.talnobex.evcharge.network.response.CardInfoResp;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp;
import com.talnobex.evcharge.network.response.ChargeTypeResp;
import com.talnobex.evcharge.network.response.ChargeVelocityResp;
import com.talnobex.evcharge.network.response.CityListResp;
import com.talnobex.evcharge.network.response.CityResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ConfURLResp;
import com.talnobex.evcharge.network.response.CustomerDiscountsResp;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.FeedbackDetailResp;
import com.talnobex.evcharge.network.response.FeedbackListResp;
import com.talnobex.evcharge.network.response.FeedbackTypeResp;
import com.talnobex.evcharge.network.response.GunStatusResp;
import com.talnobex.evcharge.network.response.IntegralRecordResp;
import com.talnobex.evcharge.network.response.InvoiceBookResp;
import com.talnobex.evcharge.network.response.InvoiceDetailResp;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.network.response.LastSuccessInvoiceInfoResp;
import com.talnobex.evcharge.network.response.LockResp;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.network.response.MessageTextResp;
import com.talnobex.evcharge.network.response.ModifyResResp;
import com.talnobex.evcharge.network.response.MonthRecoedDayListResp;
import com.talnobex.evcharge.network.response.MonthRecoedListResp;
import com.talnobex.evcharge.network.response.MonthRecordStatisticsResp;
import com.talnobex.evcharge.network.response.MriDetailResp;
import com.talnobex.evcharge.network.response.MyPilesChargeLogResp;
import com.talnobex.evcharge.network.response.MyPilesListResp;
import com.talnobex.evcharge.network.response.NewVersionResp;
import com.talnobex.evcharge.network.response.NewsResp;
import com.talnobex.evcharge.network.response.ParkingInfoResp;
import com.talnobex.evcharge.network.response.PaySettingResp;
import com.talnobex.evcharge.network.response.PileGunResp;
import com.talnobex.evcharge.network.response.PileJoinInfoResp;
import com.talnobex.evcharge.network.response.PileResp;
import com.talnobex.evcharge.network.response.PileStatisticResp;
import com.talnobex.evcharge.network.response.PileStrategyResp;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.RechargeRecordResp;
import com.talnobex.evcharge.network.response.RedPacketPicResp;
import com.talnobex.evcharge.network.response.RedPacketResp;
import com.talnobex.evcharge.network.response.RefundApplyResp;
import com.talnobex.evcharge.network.response.RefundInfoResp;
import com.talnobex.evcharge.network.response.StationInfoResp;
import com.talnobex.evcharge.network.response.StationLabelResp;
import com.talnobex.evcharge.network.response.StationPilesInfoResp;
import com.talnobex.evcharge.network.response.StationStatusResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.StopChargeResp;
import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.network.response.SubCustomerResp;
import com.talnobex.evcharge.network.response.SubmitInvoiceBookResp;
import com.talnobex.evcharge.network.response.TradingRecordResp;
import com.talnobex.evcharge.network.response.UnpaidChargeLogResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.UserRegistrationResp;
import com.talnobex.evcharge.network.response.UserResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.VerifyOptResp;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.VoltageResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description: 请求地址 API接口
 */
public interface ApiService {

    /**
     * 添加用户Jpush 别名 参数 设备编号，用户编号
     *
     * @param jpushForm
     * @return
     */
    @POST("joinpush/addUserRegisterId")
    Observable<CommonResp> addUserRegisterId(@Body JpushForm jpushForm);


    /**
     * 取消 Jpush 别名 参数 设备编号，用户编号
     *
     * @param jpushForm
     * @return
     */
    @POST("joinpush/removeUserRegisterId")
    Observable<CommonResp> removeUserRegisterId(@Body JpushForm jpushForm);

    /**
     * 获取App配置信息
     *
     * @param appUrlDetailInfo
     */
    @POST("config/getAppUrlSetting")
    Observable<ConfURLResp> getAppUrlSetting(@Body AppUrlDetailInfo appUrlDetailInfo);

    /**
     * 请求充电桩二维码信息
     */
    @POST("pile/getPileDetailInfo")
    Observable<PileResp> getPileDetailInfo(@Body ChargeForm chargeForm);

    /**
     * 查询充电桩控制信息，用于充电桩跟踪
     */
    @POST("pile/getGunStatus")
    Observable<GunStatusResp> getGunStatus(@Body ChargeForm chargeForm);


    /**
     * 发送手机验证码
     */
    @POST("register/getVerificationCode")
    Observable<CommonResp> getVerificationCode(@Body VerCodeForm verCodeForm);


    /**
     * 问题反馈
     */
    @POST("feedBack/sendFeedback")
    Observable<CommonResp> sendFeedback(@Body FeedbackForm feedbackForm);

    /**
     * 获取问题反馈记录
     */
    @POST("feedBack/feedbackLists")
    Observable<FeedbackListResp> getFeedbackLists(@Body FeedbackListForm form);

    /**
     * 获取问题反馈详情
     */
    @POST("feedBack/getFeedBcakDetail")
    Observable<FeedbackDetailResp> getFeedBcakDetail(@Body FeedbackListForm form);

    /**
     * 获取问题反馈类型
     */
    @POST("feedBack/getFeedbackType")
    Observable<FeedbackTypeResp> getFeedbackTypes(@Body UserForm userForm);


    /**
     * 设置用户状态  推送和隐身模式
     */
    @POST("user/modifyUserInfo")
    Observable<CommonResp> modifyUserInfo(@Body UserForm userForm);


    /**
     * 获取新闻列表
     */
    @POST("news/getNewsList")
    Observable<NewsResp> getNewsList(@Body UserForm userForm);

    /**
     * 获取置顶新闻列表
     */
    @POST("news/getNewsTopList")
    Observable<NewsResp> getNewsTopList(@Body UserForm userForm);


    /**
     * 获取账户状态信息
     */
    @POST("user/getUserInfo")
    Observable<UserInfoResp> getUserInfo(@Body UserForm userForm);


    /**
     * 获取充电时状态信息
     */
    @POST("chargingProcess/verifyOperation")
    Observable<VerifyOptResp> verifyOperation(@Body VerifyOptForm verifyOptForm);

    /**
     * 用户登录
     */
    @POST("user/userLogin")
    Observable<LoginInfoResp> userLogin(@Body UserForm userForm);

    /**
     * 用户注册
     */
    @POST("register/userRegister")
    Observable<UserRegistrationResp> userRegister(@Body UserForm userForm);

    /**
     * Reads the user's stored authentication record by posting the UserForm to
     * authentication/getUserAuthentication, with the reply parsed as AuthUserInfoResp. It is the
     * read side of saveUserAuthentication, which posts an AuthUserInfo to a separate path. As with
     * every method here that returns a plain response type rather than a Response wrapper, a
     * non-2xx HTTP status or a transport failure reaches the subscriber through onError, not
     * onNext, so callers must handle both signals.
     */
    @POST("authentication/getUserAuthentication")
    Observable<AuthUserInfoResp> getUserAuthentication(@Body UserForm userForm);

    /**
     * 用户数据
     */
    @POST("user/getUserInfo")
    Observable<UserResp> getUser(@Body UserForm userForm);

    /**
     * 获取积分明细
     */
    @POST("integral/getIntegralDetail")
    Observable<IntegralRecordResp> getIntegralDetail(@Body UserForm userForm);

    /**
     * 获取车辆车系信息
     */
    @POST("vehicleModel/getVehicles")
    Observable<CarModelResp> queryCarModel(@Body VehicleModelForm vehicleModelForm);

    /**
     * 获取所有的车辆
     */
    @POST("vehicleModel/getAllVehicles")
    Observable<AllVehiclesResp> getAllVehicles();


    /**
     * 更新手机登录密码
     */
    @POST("register/updatePwd")
    Observable<CommonResp> updatePwd(@Body UserForm userForm);

    //获取用户车辆
    @POST("userVehicle/getUserVehicles")
    Observable<UserVehicleResp> getUserVehicles(@Body UserForm userForm);

    //设置默认车辆
    @POST("userVehicle/setDefaultVehicle")
    Observable<CommonResp> setDefaultVehicle(@Body DefaultVehicleForm defaultVehicleForm);

    //删除车辆
    @POST("userVehicle/removeVehicle")
    Observable<CommonResp> removeVehicle(@Body DefaultVehicleForm defaultVehicleForm);

    //添加车辆
    @POST("userVehicle/addVehicle")
    Observable<CommonResp> addUserVehicle(@Body AddUserVehicleForm addUserVehicleForm);

    //编辑车辆
    @POST("userVehicle/editVehicle")
    Observable<CommonResp> editVehicle(@Body AddUserVehicleForm addUserVehicleForm);


    //会员卡提交
    @POST("card/applyCardToUser")
    Observable<CommonResp> applyCardToUser(@Body CardForm applyForm);


    //获取站点列表
    @POST("chargeStation/getStations")
    Observable<StationsRes> getShakeStations(@Body StationsListForm stationsListForm);

    //获取分页站点列表
    @POST("chargeStation/getStations")
    Observable<StationsRes> getStationsPageSize(@Body StationsListForm stationForm);

    /**
     * 订单取消
     */
    @POST("appointment/cancelAppointment")
    Observable<CommonResp> cancelAppointment(@Body OrderForm orderForm);

    /**
     * 是否查询到电桩
     */
    @POST("pile/getPileStatusData")
    Observable<CommonResp> getPileStatusData(@Body ChargeForm chargeForm);

    /**
     * 我预约的充电桩实时刷新
     */
    @POST("appointment/getUserAppointment")
    Observable<AppointmentInfoResp> getUserAppointment(@Body UserForm userForm);

    /**
     * 我预约的充电记录
     */
    @POST("booking/getBookingRecords")
    Observable<BookingRecordResp> getBookingRecords(@Body UserForm userForm);

    /**
     * 获取支付设置
     */
    @POST("pay/getPaySetting")
    Observable<PaySettingResp> reqPaySetting(@Body BaseForm baseForm);

    /**
     * 余额支付下单
     */
    @POST("cash/balance")
    Observable<StringResp> cashReqCreateBalancePayOrder(@Body BalancePayOrderForm order);


    /**
     * 获取系统消息（系统消息）
     */
    @POST("appNotice/getAppNoticeList")
    Observable<MessageTextResp> getAppNoticeList(@Body UserForm userForm);

    /**
     * 获取系统消息（服务消息）
     */
    @POST("appNotice/getActiveAppNoticeList")
    Observable<MessageTextResp> getActiveAppNoticeList(@Body UserForm userForm);


    //预约提交/充电订单
    @POST("appointment/submitAppointment")
    Observable<CommonResp> submitAppointment(@Body AppointmentForm appointmentForm);


    /**
     * Posts the UserForm to user/getCurrentStatus and parses the reply as UserCurrentStatusResp.
     * It is a separate endpoint from user/getUserInfo, which getUserInfo and getUser call, so
     * switching a caller between them changes both the server path and the response type. Because
     * the Observable is cold, any caller that polls must subscribe again for each refresh, and
     * every subscription sends a new POST.
     */
    @POST("user/getCurrentStatus")
    Observable<UserCurrentStatusResp> getCurrentStatus(@Body UserForm userForm);

    // 获取基础策略信息
    @POST("pileOsgy/getPileOsgy")
    Observable<PileStrategyResp> getPileOsgy(@Body ChargeForm form);

    // 获取基础策略信息
    @POST("pileOsgy/v2/getPileOsgy")
    Observable<PileStrategyV2Resp> getPileOsgyV2(@Body ChargeForm form);


    /**
     * 查询桩在该站的最近预约时间
     */
    @POST("appointment/getStationAppointmentInfo")
    Observable<StationPilesInfoResp> getStationAppointmentInfo(@Body StationPilesForm stationPilesForm);


    /**
     * 获取地址信息
     */
    @POST("chargeStation/getAddress")
    Observable<AddressResp> getAddress(@Body StationsForm stationsForm);


    /**
     * 获取完整的地址信息
     */
    @POST("areaInfo/getCitysInfo")
    Observable<CityResp> getCitysInfo();

    /**
     * 获取几个区域的地址信息
     */
    @POST("areaInfo/getCitysInfo")
    Observable<CityResp> getCityInfo(@Body CityInfoForm cityForm);

    // 加载电站SoC
    @POST("chargeStation/getStationStatusToUser")
    Observable<StationStatusResp> getStationStatusToUser(@Body UserForm userForm);

   //获取违阻停车
    @POST("parking/getParkingInfo")
    Observable<ParkingInfoResp> getParkingInfo(@Body ParkingInfoForm parkingInfoForm);

    //取消违阻停车
    @POST("parking/relief")
    Observable<CommonResp> relief(@Body ReliefForm reliefForm);

    /**
     * 获取电站筛选标签 v2
     */
    @POST("chargeStation/v2/getStationSelectLabels")
    Observable<StationLabelResp> getV2StationSelectLabels(@Body UserForm form);

    /**
     * 获取电站筛选标签
     */
    @POST("chargeStation/getStationSelectLabels")
    Observable<StationLabelResp> getStationSelectLabels(@Body UserForm form);


    /**
     * 本地请求-扫描充电充电桩端口信息(查询充电桩端口工作状态)
     */
    @POST("gun/getGuns")
    Observable<PileGunResp> getGuns(@Body ChargeForm form);

    /**
     * 充电桩充电扫描获取充电桩电压值
     */
    @POST("pile/getVoltages")
    Observable<VoltageResp> getVoltages();

    /**
     * 获取充电速度类型
     */
    @POST("chargeVelocity/getChargeVelocitys")
    Observable<ChargeVelocityResp> getChargeVelocitys();

    /**
     * 可供充电类型
     */
    @POST("chargeType/getChargeTypes")
    Observable<ChargeTypeResp> getChargeTypes();

    /***
     * 用户充电方式(个人充电桩)
     */
    @POST("user/setAppChargeMode")
    Observable<CommonResp> setAppChargeMode(@Body AppChargeModeForm form);

    /***
     * 提前充电到正常充电修改查询修改充电结算价格
     */
    @POST("chargingProcess/modifyReservation")
    Observable<ModifyResResp> modifyReservation(@Body ModifyResForm form);

    /***
     * 充电桩停止充电
     */
    @POST("chargeStick/stopCharge")
    Observable<StopChargeResp> stopCharge(@Body ChargeForm form);

    /***
     * 查询充电中功率计时 计费
     */
    @POST("chargeStick/getChargePower")
    Observable<CommonResp> getChargePower(@Body ChargeForm form);

    /***
     * 获取充电列表
     */
    @POST("chargeStick/getChargeList")
    Observable<ChargeListResp> getChargeList(@Body ChargeListForm form);

    /***
     * 获取我的账户积累收益
     */
    @GET("ChargeStick/getAccumulatedIncome")
    Observable<AccumulatedIncomeResp> getAccumulatedIncome(@Query("userId") String userId);

    /***
     * 获取收益明细
     */
    @GET("ChargeStick/getIncomeStatement")
    Observable<RechargeRecordResp> getIncomeStatement(@Query("userId") String userId);

    /***
     * 获取充值支付信息
     */
    @POST("payLog/getPayRecords")
    Observable<InvoiceRecordResp> getPayRecordsForInvoice(@Body UserForm userForm);

    /***
     * 获取充值支付信息
     */
    @POST("payLog/getPayRecords")
    Observable<RechargeRecordResp> getPayRecords(@Body UserForm userForm);

    /***
     * 合作申请---提交申请信息
     */
    @POST("alliance/applyAlliance")
    Observable<CommonResp> applyAlliance(@Body ApplyAllianceForm applyAllianceForm);

    /***
     * 合作申请---查询合作信息
     */
    @POST("alliance/getAllianceInfo")
    Observable<PileJoinInfoResp> getAllianceInfo(@Body UserForm userForm);

    /***
     * 合作申请---取消已经合作电桩信息
     */
    @POST("alliance/cancelAlliance")
    Observable<CommonResp> cancelAlliance(@Body IdForm idForm);

    /***
     * 添加手机个人收藏站点
     */
    @POST("chargeStationMark/saveCollection")
    Observable<CommonResp> collectStation(@Body StationColectionForm stationColectionForm);

    /***
     * 删除手机个人收藏站点
     */
    @POST("chargeStationMark/deleteCollection")
    Observable<CommonResp> unCollectStation(@Body StationColectionForm stationColectionForm);

    /***
     * 个人手机站点收藏列表接口 list
     */
    @POST("chargeStationMark/getUserCollections")
    Observable<StationsRes> getUserCollections(@Body UserForm userForm);

    /***
     * 城市信息列表接口
     */
    @POST("areaInfo/getCityList")
    Observable<CityListResp> getCityList(@Body UserForm userForm);

    /***
     * 充电站列表接口
     */
    @POST("chargeStation/getStations")
    Observable<StationsRes> getStations(@Body StationsForm stationsForm);

    /***
     * 获取电站详情信息
     */
    @POST("chargeStation/getStationInfo")
    Observable<StationInfoResp> getStationInfo(@Body StationInfoForm stationInfoForm);

    /**
     * 添加黑名单
     */
    @POST("black/addBlackList")
    Observable<CommonResp> addBlackList(@Body BlackUserActionForm blackUserIdForm);

    /**
     * 删除黑名单
     */
    @POST("black/deleteBlackList")
    Observable<CommonResp> deleteBlackList(@Body BlackUserActionForm blackUserIdForm);

    /***
     * 获取黑名单列表
     */
    @POST("black/getBlackList")
    Observable<BlackListResp> getBlackList(@Body UserForm userForm);

    /***
     * 获取主APP升级信息
     */
    @POST("config/getNewVersion")
    Observable<VersionInfoResp> getNewVersion(@Body BaseForm form);

    /***
     * 获取子APP升级信息,单独方法
     */
    @POST("chargeStick/getNewVersion")
    Observable<NewVersionResp> getNewVersion(@Body VersionForm form);

    /**
     * 获取客户账面信息
     */
    @POST("corporateCustomer/getCustomerAccountInfo")
    Observable<CustomerResp> getCustomerAccountInfo(@Body UserForm userForm);

    /**
     * 获取客户折扣信息列表
     */
    @POST("corporateCustomer/getcustomerDiscounts")
    Observable<CustomerDiscountsResp> getcustomerDiscounts(@Body CustomerForm customerForm);

    /**
     * 获取子账户列表
     */
    @POST("corporateCustomer/getChildAccounts")
    Observable<SubCustomerResp> getChildAccounts(@Body CustomerForm customerForm);

    /**
     * 子账户交易记录
     */
    @POST("corporateCustomer/v2/getChildAccountTradingRecords")
    Observable<TradingRecordResp> getChildAccountTradingRecords(@Body TradingRecordForm tradingRecordFrom);

    /**
     * 获取充电站个充电桩信息
     */
    @POST("chargeStation/getStations")
    Observable<StationsRes> getStationsAllList(@Body StationsForm stationsForm);

    /**
     * 发送反馈时间
     */
    @POST("feedBack/sendFeedBackTime")
    Observable<CommonResp> sendFeedBackTime(@Body FeedbackListForm feedbackListForm);

    /**
     * 添加客户评价
     */
    @POST("chargeLog/sendEvaluation")
    Observable<CommonResp> sendEvaluation(@Body EvaluationForm evaluationForm);

    /**
     * 预计充电费用查询
     */
    @POST("activity/v2/getActivityPromoTionList")
    Observable<ActivityPromotionsResp> getActivityPromoTionList(@Body ActivityInfoForm activityInfoForm);

    /**
     * 个人桩退款查询
     */
    @POST("appRefund/queryRefundInformation")
    Observable<ActivityRefundListResp> queryRefundInformation(@Body UserForm userForm);

    /**
     * 个人桩充值获取个人桩充值/充电扣款记录列表
     */
    @GET("PersonalPiles/getMyPilesChargeLog")
    Observable<MyPilesChargeLogResp> getMyPilesChargeLog(@Query("userId") String userId,
                                                         @Query("packageCurrent") String packageCurrent,
                                                         @Query("chargeStyle") String chargeStyle);

    /**
     * 个人桩充值获取赠送商家信息
     */
    @GET("PersonalPiles/getMyPilesList")
    Observable<MyPilesListResp> getMyPilesList(@Query("userId") String userId);


    /**
     * 个人桩统计接口
     */
    @GET("PersonalPiles/getMyPilesStatistics")
    Observable<PileStatisticResp> getMyPilesStatistics(@Query("userId") String userId);

    /**
     * 每月充电记录日期
     */
    @POST("chargeLog/monthRecoedDayList")
    Observable<MonthRecoedDayListResp> monthRecoedDayList(@Body MonthRecordForm monthRecordForm);


    /**
     * 每月充电记录统计
     */
    @POST("chargeLog/monthRecordStatistics")
    Observable<MonthRecordStatisticsResp> monthRecordStatistics(@Body MonthRecordForm monthRecordForm);


    /**
     * 每月充电记录列表
     */
    @POST("chargeLog/monthRecoedList")
    Observable<MonthRecoedListResp> monthRecoedList(@Body MonthRecordForm monthRecordForm);


    /**
     * 车辆品牌查询
     */
    @POST("vehicle/getVehicleBrands")
    Observable<CarBrandResp> getVehicleBrands();


    /**
     * 保存用户认证信息
     */
    @POST("authentication/saveUserAuthentication")
    Observable<CommonResp> saveUserAuthentication(@Body AuthUserInfo authUserInfo);


    /**
     * 用户红包相关信息
     */
    @POST("activityUser/getRedEnvelopes")
    Observable<RedPacketResp> getRedEnvelopes(@Body RetPacketForm retPacketForm);

    /**
     * 用户红包相关信息 getRedEnvelopes
     */
    @POST("activityUser/getRedEnvelopes")
    Observable<RedPacketPicResp> getRedEnvelopesPic(@Body RetPacketForm retPacketForm);

    /**
     * 获取活动详情
     */
    @POST("activity/getMriDetail")
    Observable<MriDetailResp> getMriDetail(@Body ActivityInfoForm activityInfoForm);

    /**
     * 用户参加活动日志记录
     */
    @POST("activityUser/getActivityUserList")
    Observable<ActivityUserResp> getActivityUserList(@Body UserForm userForm);

    /**
     * 获取用户充电订单参加活动信息等
     */
    @POST("activityUser/activityInfo")
    Observable<ActivityInfoResp> getActivityInfo(@Body ActivityInfoForm activityInfoForm);

    /**
     * 开发票 新建开票书抬头数据
     */
    @POST("invoice/submitInvoiceBook")
    Observable<SubmitInvoiceBookResp> submitInvoiceBook(@Body InvoiceInfoForm invoiceInfoForm);

    /**
     * 获取交易流水
     */
    @POST("chargeLog/v2/getUserTradingRecords")
    Observable<TradingRecordResp> getUserTradingRecords(@Body TradingRecordForm tradingRecordForm);

    /**
     * 获取流水详情信息
     */
    @POST("chargeLog/getChargeLogDetail")
    Observable<ChargeRecordDetailResp> getChargeLogDetail(@Body TradingRecordDetailForm detailForm);

    /**
     * 获取未结算的订单(已结算,未缴费)
     */
    @POST("chargeLog/getUnpaidChargeLog")
    Observable<UnpaidChargeLogResp> getUnpaidChargeLog(@Body UserForm userForm);

    /**
     * 获取开票抬头设置
     */
    @POST("invoice/getInvoiceSetting")
    Observable<InvoiceSettingResp> getInvoiceSetting(@Body UserForm userForm);

    /**
     * 获取上一笔开票信息
     */
    @POST("invoice/getLastSuccessInvoiceInfo")
    Observable<LastSuccessInvoiceInfoResp> getLastSuccessInvoiceInfo(@Body UserForm userForm);

    // 获取开票抬头列表
    @POST("invoice/getInvoiceBooks")
    Observable<InvoiceBookResp> getInvoiceBooks(@Body InvoiceForm userForm);

    // 发票新增
    @POST("invoice/createNewInvoice")
    Observable<CommonResp> createNewInvoice(@Body InvoiceInfoForm invoiceInfoForm);


    // 获取发票列表
    @POST("invoice/getInvoiceList")
    Observable<InvoiceRecordResp> getAllinvoice(@Body InvoiceForm invoiceForm);

    /**
     * 获取发票详情
     */
    @POST("invoice/getInvoiceDetail")
    Observable<InvoiceDetailResp> getInvoiceDetail(@Body InvoiceForm invoiceForm);


    /**
     * 客户端退款
     */
    @POST("appRefund/applyRefund")
    Observable<RefundApplyResp> applyRefund(@Body RefundInfoForm refundInfoForm);


    /**
     * 系统里退款规则
     */
    @POST("appRefund/getRefundMoney")
    Observable<RefundInfoResp> getRefundMoney(@Body UserForm userForm);

    /**
     * 根据退款ID 查询该ID是否为未申请或再次申请
     */
    @POST("appRefund/checkRefund")
    Observable<CommonResp> checkRefund(@Body RefundInfoForm refundInfoForm);

    /**
     * 获取卡信息
     *
     * @param userForm
     * @return
     */
    @POST("card/getUserEntityCard")
    Observable<CardInfoResp> getUserEntityCard(@Body UserForm userForm);

    /**
     * 发送验证码
     *
     * @param userForm
     * @return
     */
    @POST("card/sendVaildCode")
    Observable<CommonResp> sendVaildCode(@Body UserForm userForm);


    /**
     * 解绑实体卡
     *
     * @param cancelBindCardForm
     * @return
     */
    @POST("card/cannelBindCard")
    Observable<CommonResp> cannelBindCard(@Body CancelBindCardForm cancelBindCardForm);

    /**
     * 提交支付宝请求
     *
     * @param reChargeForm
     * @return
     */
    @POST("pay/aliPay")
    Observable<StringResp> commitZhiFuBaoData(@Body ReChargeForm reChargeForm);

    /**
     * 支付宝支付
     *
     * @param reChargeForm
     * @return
     */
    @POST("cash/aliPay")
    Observable<StringResp> cashCommitZhiFuBaoData(@Body ReChargeForm reChargeForm);

    /**
     * 银联支付
     *
     * @param order
     * @return
     */
    @POST("pay/orderSubmitByUnionPay")
    Observable<StringResp> reqCreateUnionPayOrder(@Body UnionPayOrderForm order);

    /**
     * 银联支付
     *
     * @param order
     * @return
     */
    @POST("cash/orderSubmitByUnionPay")
    Observable<StringResp> cashReqCreateUnionPayOrder(@Body UnionPayOrderForm order);

    /**
     * 获取微信支付的参数
     *
     * @param order
     * @return
     */
    @POST("pay/wxPay")
    Observable<StringResp> reqCreateWeiXinPayOrder(@Body WeiXinPayOrderForm order);

    /**
     * 获取微信支付的参数直接充值，使用cash 接口；
     *
     * @param order
     * @return
     */
    @POST("cash/wxPay")
    Observable<StringResp> cashReqCreateWeiXinPayOrder(@Body WeiXinPayOrderForm order);

    /**
     * 老版本电桩充值
     *
     * @param reChargeForm
     * @return
     */
    @POST("rechargeElink/commitRechargeData")
    Observable<StringResp> commitRechargeData(@Body ReChargeForm reChargeForm);


    /**
     * 强制开始充电
     */
    @POST("chargingProcess/directStartCharge")
    Observable<CommonResp> directStartCharge(@Body ModifyResForm modifyResForm);

    /**
     * 强制结束充电
     */
    @POST("chargingProcess/forceEnd")
    Observable<CommonResp> forceEnd(@Body VerifyOptForm verifyOptForm);


    /**
     * 地锁操作
     */
    @POST("lock/lockOperation")
    Observable<LockResp> lockOperation(@Body LockForm lockForm);

    /**
     * 电池评估
     */
    @POST("battery/getBatteryDiagnosis")
    Observable<BatteryAssessResp> getBatteryDiagnosis(@Body BatteryAssessForm batteryAssessForm);

    /**
     * 电池 log
     */
    @POST("battery/generateBatteryLog")
    Observable<BatteryAssessResp> generateBatteryLog(@Body BatteryResultForm batteryResultForm);
}

/*
 * Describes the charging service's HTTP API as a Retrofit interface, and Retrofit builds the
 * implementation at runtime. Each method maps to one relative endpoint path. Most calls are POSTs:
 * the single form argument is sent as the request body by whatever converter the Retrofit instance
 * is built with. A few GETs instead pass plain strings as URL query parameters. Every method
 * returns an RxJava Observable typed to the response class the reply is parsed into, so callers
 * subscribe to run the request and get the result or the error through that stream. Some paths are
 * bound to more than one method, which lets one endpoint be read with different request or
 * response shapes.
 */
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
import com.talnobex.evcharge.network.response.BillDifferenceResp;
import com.talnobex.evcharge.network.response.BillSettleResp;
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
import com.talnobex.evcharge.network.response.DirectStartChargeResp;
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
 * Obtain an implementation with Retrofit.create on a Retrofit instance; that instance supplies the
 * base URL against which every relative path below is resolved. The banner comments group methods
 * loosely, and the group does not always match the path prefix (the address lookup under
 * corporateCustomer calls chargeStation/), so search by path string rather than by section.
 * Retrofit sends each path exactly as written, including its spelling and letter case, so editing
 * a path string changes the URL that is requested.
 */
public interface EvChargeApi {

    /*********************************************************************************************
     *                          PILE 相关接口start                                                 *
     *********************************************************************************************/

    /**
     * 查询所有电枪状态
     *
     * @param chargeForm
     * @return
     */
    @POST("gun/getGuns")
    Observable<PileGunResp> getGuns(@Body ChargeForm chargeForm);

    /**
     * 停止充电
     *
     * @param chargeForm
     * @return
     */
    @POST("chargeStick/stopCharge")
    Observable<StopChargeResp> stopCharge(@Body ChargeForm chargeForm);

    /**
     * Takes the same ChargeForm as getGuns and stopCharge, so one form object can drive every pile
     * call. The reply is parsed into the shared CommonResp type rather than a dedicated status
     * class. Callers therefore see only the fields CommonResp declares, and they must read the
     * status out of those fields.
     */
    @POST("pile/getPileStatusData")
    Observable<CommonResp> getPileStatusData(@Body ChargeForm chargeForm);


    /**
     * Posts to the pile/ prefix with the same ChargeForm. The reply is parsed into PileResp, so
     * detail fields belong in that class and not in CommonResp. If the form's identifying fields
     * change, every pile call that shares this form changes with it.
     */
    @POST("pile/getPileDetailInfo")
    Observable<PileResp> getPileDetailInfo(@Body ChargeForm chargeForm);

    /**
     * Sits in the pile block but posts under the chargeStick/ prefix, like stopCharge. The result
     * comes back as the generic CommonResp, so any power value has to be read from whatever
     * payload field that class exposes.
     */
    @POST("chargeStick/getChargePower")
    Observable<CommonResp> getChargePower(@Body ChargeForm chargeForm);

    /**
     * The v2 path is bound to PileStrategyV2Resp, while the unversioned pileOsgy/getPileOsgy
     * further down is bound to PileStrategyResp. Both take ChargeForm. Moving a caller from one to
     * the other changes the response type it must handle, not just the URL.
     */
    @POST("pileOsgy/v2/getPileOsgy")
    Observable<PileStrategyV2Resp> getPileOsgyV2(@Body ChargeForm chargeForm);

    /*********************************************************************************************
     *                          PILE 相关接口end                                                   *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          alliance 相关接口start                                             *
     *********************************************************************************************/

    @POST("alliance/getAllianceInfo")
    Observable<PileJoinInfoResp> getAllianceInfo(@Body UserForm userForm);

    /**
     * Sends the full ApplyAllianceForm as the body. The reply is only the generic CommonResp, so
     * any application details the caller needs afterwards have to be fetched again with
     * getAllianceInfo.
     */
    @POST("alliance/applyAlliance")
    Observable<CommonResp> applyAlliance(@Body ApplyAllianceForm applyAllianceForm);

    /**
     * The body is an IdForm rather than the UserForm used by getAllianceInfo, so the caller has to
     * supply the identifier carried by that form. The outcome is reported through the generic
     * CommonResp.
     */
    @POST("alliance/cancelAlliance")
    Observable<CommonResp> cancelAlliance(@Body IdForm idForm);

    /*********************************************************************************************
     *                          alliance 相关接口end                                               *
     *********************************************************************************************/


    /*********************************************************************************************
     *                          areaInfo 相关接口start                                             *
     *********************************************************************************************/

    @POST("areaInfo/getCityList")
    Observable<CityListResp> getCityList(@Body UserForm userForm);

    /**
     * getCitysInfoDetail below posts to this same path. The only difference is the body: this
     * method sends a plain BaseForm, and the other sends a CityInfoForm. Both parse CityResp, so
     * the server sees extra filter fields only when the detail variant is used.
     */
    @POST("areaInfo/getCitysInfo")
    Observable<CityResp> getCitysInfo(@Body BaseForm baseForm);

    /**
     * Same endpoint and response type as getCitysInfo. The CityInfoForm body carries whatever
     * extra fields that form adds over BaseForm. Changing the path here without changing it above
     * would split two calls that now hit one server handler.
     */
    @POST("areaInfo/getCitysInfo")
    Observable<CityResp> getCitysInfoDetail(@Body CityInfoForm cityInfoForm);

    /*********************************************************************************************
     *                          areaInfo 相关接口end                                               *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          charge 相关接口start                                               *
     *********************************************************************************************/
    @POST("chargeStick/getChargeList")
    Observable<ChargeListResp> getChargeList(@Body ChargeListForm chargeListForm);

    /**
     * Posts to chargeLog/ even though it is listed under the charge banner. The body type is
     * TradingRecordDetailForm, the detail counterpart of the TradingRecordForm used by the
     * record-list calls, and the reply is parsed into ChargeRecordDetailResp.
     */
    @POST("chargeLog/getChargeLogDetail")
    Observable<ChargeRecordDetailResp> getChargeLogDetail(@Body TradingRecordDetailForm chargeRequest);

    /**
     * Sends only a BaseForm, so the body has no user-specific field unless BaseForm itself carries
     * one. The list comes back as ChargeVelocityResp.
     */
    @POST("chargeVelocity/getChargeVelocitys")
    Observable<ChargeVelocityResp> getChargeVelocitys(@Body BaseForm baseForm);

    /*********************************************************************************************
     *                          charge 相关接口end                                                 *
     *********************************************************************************************/


    /*********************************************************************************************
     *                         chargeLog 充电记录相关接口start                                     *
     *********************************************************************************************/

    @POST("chargeLog/getUnpaidChargeLog")
    Observable<UnpaidChargeLogResp> getUnpaidChargeLog(@Body UserForm userForm);

    /**
     * 获取账单差额
     *
     * @return
     */
    @POST("chargeLog/getBillDifferenceByOrderNo")
    Observable<BillDifferenceResp> getBillDifferenceByOrderNo(@Body UserForm userForm);


    /**
     * Shares the UserForm body and BillDifferenceResp type with getBillDifferenceByOrderNo above,
     * but posts to a different path. The two endpoints are therefore parsed identically and differ
     * only in server handling. Settling the difference is a separate call, billDifferenceSettle
     * under cash/.
     */
    @POST("chargeLog/billDifference")
    Observable<BillDifferenceResp> getBillDifference(@Body UserForm userForm);

    /**
     * The path keeps the server's spelling, monthRecoedList, and so does the response class
     * MonthRecoedListResp, while the Java method name says Record. Renaming the path to match the
     * method name would request a different URL.
     */
    @POST("chargeLog/monthRecoedList")
    Observable<MonthRecoedListResp> getMonthRecordList(@Body MonthRecordForm monthRecordForm);


    /**
     * Takes the same MonthRecordForm as the month list and statistics calls, so one form instance
     * can feed all three. This one returns per-day entries as MonthRecoedDayListResp.
     */
    @POST("chargeLog/monthRecoedDayList")
    Observable<MonthRecoedDayListResp> getMonthRecordDayList(@Body MonthRecordForm monthRecordForm);

    /**
     * The third call that takes MonthRecordForm; here the parameter is named recordForm. It
     * returns aggregated figures in MonthRecordStatisticsResp instead of a list.
     */
    @POST("chargeLog/monthRecordStatistics")
    Observable<MonthRecordStatisticsResp> getMonthRecordStatistics(@Body MonthRecordForm recordForm);


    /**
     * 获取我的的充电记录
     *
     * @param userForm
     * @return
     */
    @POST("chargeLog/v2/getUserTradingRecords")
    Observable<TradingRecordResp> getUserTradingRecords(@Body TradingRecordForm userForm);


    /**
     * Reuses TradingRecordForm and TradingRecordResp from getUserTradingRecords but posts to the
     * corporateCustomer v2 prefix. A sub-account's records are therefore parsed exactly like the
     * user's own, and one list view can show either.
     */
    @POST("corporateCustomer/v2/getChildAccountTradingRecords")
    Observable<TradingRecordResp> getChildAccountTradingRecords(@Body TradingRecordForm userForm);

    /*********************************************************************************************
     *                          chargeLog 充电记录相关接口end                                      *
     *********************************************************************************************/


    /*********************************************************************************************
     *                          chargeType 相关接口start                                           *
     *********************************************************************************************/
    @POST("chargeType/getChargeTypes")
    Observable<ChargeTypeResp> getChargeTypes(@Body BaseForm baseForm);

    /*********************************************************************************************
     *                          chargeType 相关接口end                                            *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          feedBack 相关接口start                                            *
     *********************************************************************************************/
    @POST("feedBack/getFeedBcakDetail")
    Observable<FeedbackDetailResp> getFeedbackDetail(@Body FeedbackListForm feedbackListForm);

    /**
     * Posts the same FeedbackListForm as getFeedbackDetail and sendFeedbackTime. The list is
     * returned as FeedbackListResp.
     */
    @POST("feedBack/feedbackLists")
    Observable<FeedbackListResp> listFeedbacks(@Body FeedbackListForm feedbackListForm);

    /**
     * Takes a UserForm rather than a feedback form, so no feedback-specific field is sent. The
     * available types come back as FeedbackTypeResp.
     */
    @POST("feedBack/getFeedbackType")
    Observable<FeedbackTypeResp> getFeedbackTypes(@Body UserForm userForm);

    /**
     * The parameter is named userForm, but its type is FeedbackListForm, the same as the list and
     * detail calls. Only the generic CommonResp comes back.
     */
    @POST("feedBack/sendFeedBackTime")
    Observable<CommonResp> sendFeedbackTime(@Body FeedbackListForm userForm);

    /**
     * The only feedback call that takes FeedbackForm; the other feedback calls use
     * FeedbackListForm or UserForm. Success or failure is reported through CommonResp.
     */
    @POST("feedBack/sendFeedback")
    Observable<CommonResp> sendFeedback(@Body FeedbackForm feedbackForm);

    /*********************************************************************************************
     *                         feedBack 相关接口end                                               *
     *********************************************************************************************/

    /*********************************************************************************************
     *                         history 相关接口start                                              *
     *********************************************************************************************/

    @POST("booking/getBookingRecords")
    Observable<BookingRecordResp> getBookingRecords(@Body UserForm userForm);


    /**
     * Listed under history, but it posts to the appointment/ prefix used by submitAppointment and
     * cancelAppointment. The reply is parsed into AppointmentInfoResp.
     */
    @POST("appointment/getUserAppointment")
    Observable<AppointmentInfoResp> getUserAppointment(@Body UserForm userForm);

    /*********************************************************************************************
     *                          history 相关接口end                                               *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          corporateCustomer 相关接口start                                   *
     *********************************************************************************************/

    /**
     * 获取地址信息
     *
     * @param addressForm
     * @return
     */
    @POST("chargeStation/getAddress")
    Observable<AddressResp> getAddress(@Body StationsForm addressForm);


    /**
     * Posts a UserForm, while the child-account and discount calls below take a CustomerForm. The
     * account comes back as CustomerResp.
     */
    @POST("corporateCustomer/getCustomerAccountInfo")
    Observable<CustomerResp> getCustomerAccountInfo(@Body UserForm userForm);


    /**
     * Takes a CustomerForm, the same body type as getCustomerDiscounts. The sub-accounts come back
     * as SubCustomerResp; their records are fetched separately through
     * getChildAccountTradingRecords.
     */
    @POST("corporateCustomer/getChildAccounts")
    Observable<SubCustomerResp> getChildAccounts(@Body CustomerForm customerForm);

    /**
     * The path segment getcustomerDiscounts is lowercase after get, unlike the camel-case method
     * name. Retrofit sends it as written, and the reply is parsed into CustomerDiscountsResp.
     */
    @POST("corporateCustomer/getcustomerDiscounts")
    Observable<CustomerDiscountsResp> getCustomerDiscounts(@Body CustomerForm customerForm);

    /*********************************************************************************************
     *                          corporateCustomer 相关接口end                                     *
     *********************************************************************************************/


    /*********************************************************************************************
     *                          payLog 相关接口start                                            *
     *********************************************************************************************/

    /**
     * 获取充值记录
     *
     * @param userForm
     * @return
     */
    @POST("payLog/getPayRecords")
    Observable<RechargeRecordResp> getPayRecords(@Body UserForm userForm);

    /**
     * 获取发票（充值）记录
     *
     * @param userForm
     * @return
     */
    @POST("payLog/getPayRecords")
    Observable<InvoiceRecordResp> getPayRecordsForInvoice(@Body UserForm userForm);

    /*********************************************************************************************
     *                          payLog 相关接口end                                            *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          station 相关接口start                                             *
     *********************************************************************************************/

    /**
     * 获取所有标签(类型,权益)
     *
     * @param userForm
     * @return
     */
    @POST("chargeStation/getStationSelectLabels")
    Observable<StationLabelResp> getStationSelectLabels(@Body UserForm userForm);

    /**
     * Same UserForm body and StationLabelResp type as the unversioned call above; only the v2 path
     * differs. Any new label field must fit StationLabelResp, because both versions are parsed
     * into it.
     */
    @POST("chargeStation/v2/getStationSelectLabels")
    Observable<StationLabelResp> getStationSelectLabelsV2(@Body UserForm userForm);

    /**
     * 获取充电站状态
     *
     * @param userForm
     * @return
     */
    @POST("chargeStation/getStationStatusToUser")
    Observable<StationStatusResp> getStationStatusToUser(@Body UserForm userForm);

    /**
     * 获取用户收藏的充电站
     *
     * @param userForm
     * @return
     */
    @POST("chargeStationMark/getUserCollections")
    Observable<StationsRes> getUserCollections(@Body UserForm userForm);

    /**
     * saveCollection and deleteCollection share StationColectionForm and are told apart only by
     * path. The form has to name the station either way, and the class name keeps its spelling,
     * Colection.
     */
    @POST("chargeStationMark/saveCollection")
    Observable<CommonResp> saveCollection(@Body StationColectionForm colectionForm);

    /**
     * Same body as saveCollection. Only CommonResp comes back, so after a change a caller would
     * call getUserCollections again to see the current list.
     */
    @POST("chargeStationMark/deleteCollection")
    Observable<CommonResp> deleteCollection(@Body StationColectionForm colectionForm);

    /*********************************************************************************************
     *                          station 相关接口end                                               *
     *********************************************************************************************/

    /*********************************************************************************************
     *                           查找充电站相关信息                                               *
     *********************************************************************************************/
    @POST("chargeStation/getStations")
    Observable<StationsRes> findStations(@Body StationsForm stationsForm);

    /**
     * Identical to findStations in path, body type and response type, so both issue the same
     * request. The different name only separates call sites.
     */
    @POST("chargeStation/getStations")
    Observable<StationsRes> findStationList(@Body StationsForm stationsForm);

    /**
     * Posts to the same chargeStation/getStations endpoint as findStations, but with a
     * StationsListForm body. getStations below has this same signature, and both parse
     * StationsRes.
     */
    @POST("chargeStation/getStations")
    Observable<StationsRes> findStationsByList(@Body StationsListForm stationsForm);

    /**
     * 获取多个充电站站点信息
     *
     * @param stationsListForm
     * @return
     */
    @POST("chargeStation/getStations")
    Observable<StationsRes> getStations(@Body StationsListForm stationsListForm);


    /**
     * Takes a StationInfoForm, a body type distinct from the StationsForm used by the list
     * queries. The reply is parsed into StationInfoResp.
     */
    @POST("chargeStation/getStationInfo")
    Observable<StationInfoResp> getStationInfo(@Body StationInfoForm stationInfoForm);

    /*********************************************************************************************
     *                           获取设备的标准版本信息                                           *
     *********************************************************************************************/
    @POST("chargeStick/getNewVersion")
    Observable<NewVersionResp> getNewVersion(@Body VersionForm form);
    /*********************************************************************************************
     *                           获取设备的标准版本信息end                                        *
     *********************************************************************************************/



    /*********************************************************************************************
     *                          battery 相关接口start                                             *
     *********************************************************************************************/
    @POST("battery/getBatteryDiagnosis")
    Observable<BatteryAssessResp> getBatteryDiagnosis(@Body BatteryAssessForm batteryForm);

    /**
     * Returns the same BatteryAssessResp type as getBatteryDiagnosis but sends a
     * BatteryResultForm. Both calls are therefore parsed the same way, and a caller can handle
     * either reply with one code path.
     */
    @POST("battery/generateBatteryLog")
    Observable<BatteryAssessResp> generateBatteryLog(@Body BatteryResultForm batteryResultForm);
    /*********************************************************************************************
     *                          battery 相关接口end                                               *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          App登录支付相关接口start                                          *
     *********************************************************************************************/

    /**
     * 用户登录
     *
     * @param userForm
     * @return
     */
    @POST("user/userLogin")
    Observable<LoginInfoResp> userLogin(@Body UserForm userForm);

    /**
     * 用户注册
     *
     * @param userForm
     * @return
     */
    @POST("register/userRegister")
    Observable<UserRegistrationResp> userRegister(@Body UserForm userForm);

    /**
     * 修改密码
     *
     * @param userForm
     * @return
     */
    @POST("register/updatePwd")
    Observable<CommonResp> updatePwd(@Body UserForm userForm);

    /**
     * 获取注册验证码
     *
     * @param verCodeForm
     * @return
     */
    @POST("register/getVerificationCode")
    Observable<CommonResp> getVerificationCode(@Body VerCodeForm verCodeForm);

    /**
     * Sends an AppointmentForm and gets back only CommonResp. The later appointment steps use
     * other forms: cancelAppointment takes an OrderForm, and modifyReservation takes a
     * ModifyResForm.
     */
    @POST("appointment/submitAppointment")
    Observable<CommonResp> submitAppointment(@Body AppointmentForm appointmentForm);

    /**
     * 微信在线充值
     *
     * @param orderForm
     * @return
     */
    @POST("pay/wxPay")
    Observable<StringResp> payByWeixin(@Body WeiXinPayOrderForm orderForm);

    /**
     * 阿里在线充值
     *
     * @param orderForm
     * @return
     */
    @POST("pay/aliPay")
    Observable<StringResp> payByAliPay(@Body ReChargeForm orderForm);

    /**
     * 微信硬充充值
     *
     * @param orderForm
     * @return
     */
    @POST("cash/wxPay")
    Observable<StringResp> payWeixinCash(@Body WeiXinPayOrderForm orderForm);

    /**
     * 阿里硬充充值
     *
     * @param orderForm
     * @return
     */
    @POST("cash/aliPay")
    Observable<StringResp> payCashByAliPay(@Body ReChargeForm orderForm);

    /**
     * 余额支付
     *
     * @param orderForm
     * @return
     */
    @POST("cash/balance")
    Observable<StringResp> payBalance(@Body BalancePayOrderForm orderForm);

    /**
     * 硬充提交订单
     *
     * @param orderForm
     * @return
     */

    @POST("cash/orderSubmitByUnionPay")
    Observable<StringResp> submitUnionPayCashOrder(@Body UnionPayOrderForm orderForm);

    /**
     * 在线充值提交订单
     *
     * @param orderForm
     * @return
     */
    @POST("pay/orderSubmitByUnionPay")
    Observable<StringResp> submitUnionPayOrder(@Body UnionPayOrderForm orderForm);

    /**
     * 余额充值接口
     * @param reChargeForm
     * @return
     */
    @POST("rechargeElink/commitRechargeData")
    Observable<StringResp> commitRechargeData(@Body ReChargeForm reChargeForm);


    /*********************************************************************************************
     *                          payCard 相关接口start                                             *
     *********************************************************************************************/
    @POST("card/applyCardToUser")
    Observable<CommonResp> applyCardToUser(@Body CardForm cardForm);

    /**
     * The path keeps the server's spelling cannelBindCard while the method is named
     * cancelBindCard. Its body is a CancelBindCardForm rather than the CardForm used by
     * applyCardToUser.
     */
    @POST("card/cannelBindCard")
    Observable<CommonResp> cancelBindCard(@Body CancelBindCardForm cardForm);

    /**
     * 获取验证码
     *
     * @return
     */
    @POST("card/sendVaildCode")
    Observable<CommonResp> sendVaildCode(@Body UserForm userForm);

    /**
     * 获取物理卡信息
     *
     * @param userForm
     * @return
     */
    @POST("card/getUserEntityCard")
    Observable<CardInfoResp> getUserEntityCard(@Body UserForm userForm);

    /*********************************************************************************************
     *                          payCard 相关接口end                                               *
     *********************************************************************************************/
    @POST("pile/getGunStatus")
    Observable<GunStatusResp> getGunStatus(@Body ChargeForm chargeForm);

    /*********************************************************************************************
     *                          App登录支付相关接口end                                            *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          priceStrategy 相关接口start                                                *
     *********************************************************************************************/
    @POST("pileOsgy/getPileOsgy")
    Observable<PileStrategyResp> getPileOsgy(@Body ChargeForm chargeForm);

    /*********************************************************************************************
     *                          priceStrategy 相关接口end                                                  *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          ActivityInfo 相关接口start                                                *
     *********************************************************************************************/
    @POST("activity/getMriDetail")
    Observable<MriDetailResp> getMriDetail(@Body ActivityInfoForm infoForm);

    /**
     * A v2 path bound to ActivityPromotionsResp that takes the same ActivityInfoForm as
     * getMriDetail. Whether an unversioned promotion call exists is not expressed in this
     * interface.
     */
    @POST("activity/v2/getActivityPromoTionList")
    Observable<ActivityPromotionsResp> getActivityPromotionList(@Body ActivityInfoForm activityInfoForm);

    /*********************************************************************************************
     *                          ActivityInfo 相关接口end                                                  *
     *********************************************************************************************/


    /*********************************************************************************************
     *                          RedEnvelope 相关接口start                                          *
     *********************************************************************************************/
    @POST("activityUser/getActivityUserList")
    Observable<ActivityUserResp> getActivityUserList(@Body UserForm userForm);

    /**
     * Posts under activityUser/ although getMriDetail uses activity/, and both take
     * ActivityInfoForm. The reply is parsed into ActivityInfoResp.
     */
    @POST("activityUser/activityInfo")
    Observable<ActivityInfoResp> getActivityInfo(@Body ActivityInfoForm infoForm);

    /**
     * getRedEnvelopePics below posts to this same path with the same RetPacketForm. This method
     * reads the reply as RedPacketResp.
     */
    @POST("activityUser/getRedEnvelopes")
    Observable<RedPacketResp> getRedEnvelopes(@Body RetPacketForm retPacketForm);

    /**
     * The same request as getRedEnvelopes, read as RedPacketPicResp instead. It lets picture data
     * be taken from that endpoint's reply without going through the RedPacketResp type.
     */
    @POST("activityUser/getRedEnvelopes")
    Observable<RedPacketPicResp> getRedEnvelopePics(@Body RetPacketForm retPacketForm);
    /*********************************************************************************************
     *                          RedEnvelope 相关接口end                                            *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          home 相关接口start                                                *
     *********************************************************************************************/
    /**
     * 获取新闻中心列表
     * @return
     */
    @POST("news/getNewsList")
    Observable<NewsResp> getNewsList(@Body UserForm userForm);

    /**
     * 获取置顶级别的新闻列表
     *
     * @return
     */

    @POST("news/getNewsTopList")
    Observable<NewsResp> getNewsTopList(@Body UserForm userForm);

    /*********************************************************************************************
     *                          home 相关接口end                                                *
     *********************************************************************************************/
    /*********************************************************************************************
     *                          AppNotice 相关接口start                                                *
     *********************************************************************************************/

    /**
     * 获取消息中心列表
     *
     * @return
     */
    @POST("appNotice/getAppNoticeList")
    Observable<MessageTextResp> getAppNoticeList(@Body UserForm userForm);


    /**
     * 获取有效的消息中心列表
     *
     * @return
     */
    @POST("appNotice/getActiveAppNoticeList")
    Observable<MessageTextResp> getActiveAppNoticeList(@Body UserForm userForm);

    /*********************************************************************************************
     *                          AppNotice 相关接口end                                                 *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          user 相关接口start                                                *
     *********************************************************************************************/

    /**
     * 设备获取电压电频范围
     *
     * @return
     */
    @POST("pile/getVoltages")
    Observable<VoltageResp> getVoltages(@Body BaseForm baseForm);

    /**
     * 修改用户信息
     *
     * @param userForm
     * @return
     */
    @POST("user/modifyUserInfo")
    Observable<CommonResp> modifyUserInfo(@Body UserForm userForm);

    /**
     * 获取积分明细
     *
     * @param userForm
     * @return
     */
    @POST("integral/getIntegralDetail")
    Observable<IntegralRecordResp> getIntegralDetail(@Body UserForm userForm);

    /*********************************************************************************************
     *                          user 相关接口end                                               *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          invoice 相关接口start                                             *
     *********************************************************************************************/

    /**
     * 创建新发票
     *
     * @param invoiceForm
     * @return
     */

    @POST("invoice/createNewInvoice")
    Observable<CommonResp> createNewInvoice(@Body InvoiceInfoForm invoiceForm);

    /**
     * 获取发票账本列表
     *
     * @param invoiceForm
     * @return
     */

    @POST("invoice/getInvoiceBooks")
    Observable<InvoiceBookResp> getInvoiceBooks(@Body InvoiceForm invoiceForm);

    /**
     * 提交发票账本抬头信息
     *
     * @param invoiceForm
     * @return
     */

    @POST("invoice/submitInvoiceBook")
    Observable<SubmitInvoiceBookResp> submitInvoiceBook(@Body InvoiceInfoForm invoiceForm);

    /**
     * 开票详情
     *
     * @param invoiceForm
     * @return
     */

    @POST("invoice/getInvoiceDetail")
    Observable<InvoiceDetailResp> getInvoiceDetail(@Body InvoiceForm invoiceForm);

    /**
     * 获取上次开票成功的发票信息
     *
     * @return
     */
    @POST("invoice/getLastSuccessInvoiceInfo")
    Observable<LastSuccessInvoiceInfoResp> getLastSuccessInvoiceInfo(@Body UserForm userForm);


    /**
     * 获取开票记录
     *
     * @param invoiceForm
     * @return
     */
    @POST("invoice/getInvoiceList")
    Observable<InvoiceRecordResp> getInvoiceList(@Body InvoiceForm invoiceForm);

    /**
     * 获取开发票设置
     * @return
     */
    @POST("invoice/getInvoiceSetting")
    Observable<InvoiceSettingResp> getInvoiceSetting(@Body UserForm userForm);
    /*********************************************************************************************
     *                          invoice 相关接口end                                               *
     *********************************************************************************************/


    /*********************************************************************************************
     *                          barrierGate 相关接口start                                               *
     *********************************************************************************************/

    @POST("parking/getParkingInfo")
    Observable<ParkingInfoResp> getParkingInfo(@Body ParkingInfoForm parkingInfoForm);


    /**
     * Posts a ReliefForm under the parking/ prefix, next to getParkingInfo. Only CommonResp comes
     * back, so any change in parking state has to be read again with getParkingInfo.
     */
    @POST("parking/relief")
    Observable<CommonResp> relief(@Body ReliefForm reliefForm);

    /*********************************************************************************************
     *                          barrierGate 相关接口end                                              *
     *********************************************************************************************/

    /*********************************************************************************************
     *                          evaluate 相关接口start                                               *
     *********************************************************************************************/


    /**
     * 提交评价
     * @param evaluationForm
     * @return
     */
    @POST("chargeLog/sendEvaluation")
    Observable<CommonResp> sendEvaluation(@Body EvaluationForm evaluationForm);


    /*********************************************************************************************
     *                          evaluate 相关接口end                                              *
     *********************************************************************************************/


    /**
     * 充电站到桩详情列表
     */
    @POST("appointment/getStationAppointmentInfo")
    Observable<StationPilesInfoResp> getStationAppointmentInfo(@Body StationPilesForm stationForm);


    /**
     * getUserInfo below binds this same path and body. This method parses the reply as UserResp,
     * the other as UserInfoResp, so the caller chooses the shape by choosing the method.
     */
    @POST("user/getUserInfo")
    Observable<UserResp> getUserDetail(@Body UserForm userForm);

    /**
     * The same request as getUserDetail, read as UserInfoResp. Adding a field the screen needs
     * means adding it to whichever of the two response classes that call site uses.
     */
    @POST("user/getUserInfo")
    Observable<UserInfoResp> getUserInfo(@Body UserForm userForm);

    /**
     * Takes an AppChargeModeForm and returns CommonResp. It posts under the same user/ prefix as
     * getUserInfo and modifyUserInfo.
     */
    @POST("user/setAppChargeMode")
    Observable<CommonResp> setAppChargeMode(@Body AppChargeModeForm appChargeModeForm);

    /**
     * 获取充值汇总金额
     */
    @GET("ChargeStick/getIncomeStatement")
    Observable<RechargeRecordResp> getIncomeStatement(@Query("userId") String userId);


    /**
     * A GET whose only input is the userId query parameter, so no form body is sent. Retrofit
     * URL-encodes the value and drops the parameter entirely when it is null. Like
     * getIncomeStatement, the path keeps the capitalized ChargeStick segment.
     */
    @GET("ChargeStick/getAccumulatedIncome")
    Observable<AccumulatedIncomeResp> getAccumulatedIncome(@Query("userId") String userId);


    /**
     * 充电统计
     *
     * @param userId
     * @return
     */
    @GET("PersonalPiles/getMyPilesStatistics")
    Observable<PileStatisticResp> getMyPilesStatistics(@Query("userId") String userId);

    /**
     * 获取我的充电桩(私桩与共享桩)
     *
     * @param userId
     * @return
     */
    @GET("PersonalPiles/getMyPilesList")
    Observable<MyPilesListResp> getMyPilesList(@Query("userId") String userId);


    /**
     * 获取充电桩(私桩与共享桩)的充电记录
     *
     * @param userId
     * @return
     */
    @GET("PersonalPiles/getMyPilesChargeLog")
    Observable<MyPilesChargeLogResp> getMyPilesChargeLog(@Query("userId") String userId,
                                                @Query("packageCurrent") String packageCurrent,
                                                @Query("chargeStyle") String chargeStyle);

    /*********************************用户账户设置相关接口*******************************************/
    // 添加限制黑名单
    @POST("black/addBlackList")
    Observable<CommonResp> addBlackList(@Body BlackUserActionForm actionForm);

    // 删除限制黑名单
    @POST("black/deleteBlackList")
    Observable<CommonResp> deleteBlackList(@Body BlackUserActionForm actionForm);

    /**
     * Takes a plain UserForm, while adding and deleting entries use BlackUserActionForm. The list
     * comes back as BlackListResp.
     */
    @POST("black/getBlackList")
    Observable<BlackListResp> getBlackList(@Body UserForm userForm);


    /**
     * 获取车辆品牌列表
     * @param baseForm
     * @return
     */
    @POST("vehicle/getVehicleBrands")
    Observable<CarBrandResp> getVehicleBrands(@Body BaseForm baseForm);

    /**
     * 获取对应汽车品牌下车型号列表
     * @param vehicleModelForm
     * @return
     */
    @POST("vehicleModel/getVehicles")
    Observable<CarModelResp> getVehicles(@Body VehicleModelForm vehicleModelForm);
    
    /**
     * Sends only a BaseForm, with no brand, and gets AllVehiclesResp. getVehicles instead takes a
     * VehicleModelForm to list the models of one brand.
     */
    @POST("vehicleModel/getAllVehicles")
    Observable<AllVehiclesResp> getAllVehicles(@Body BaseForm baseForm);

    /**
     * 获取用户已添加的车辆
     * @param userForm
     * @return
     */
    @POST("userVehicle/getUserVehicles")
    Observable<UserVehicleResp> getUserVehicles(@Body UserForm userForm);


    /**
     * addVehicle and editVehicle send the same AddUserVehicleForm and differ only by path. Which
     * one is called decides whether the server creates a vehicle or updates one.
     */
    @POST("userVehicle/addVehicle")
    Observable<CommonResp> addVehicle(@Body AddUserVehicleForm vehicleForm);

    /**
     * Uses the same AddUserVehicleForm as addVehicle, so the form has to carry whatever identifies
     * the existing vehicle being edited. The result is the generic CommonResp.
     */
    @POST("userVehicle/editVehicle")
    Observable<CommonResp> editVehicle(@Body AddUserVehicleForm editForm);

    /**
     * setDefaultVehicle and removeVehicle share DefaultVehicleForm and differ only by path. To see
     * the resulting state, a caller would call getUserVehicles again.
     */
    @POST("userVehicle/setDefaultVehicle")
    Observable<CommonResp> setDefaultVehicle(@Body DefaultVehicleForm vehicleForm);

    /**
     * Sends the same DefaultVehicleForm as setDefaultVehicle, and only CommonResp comes back.
     */
    @POST("userVehicle/removeVehicle")
    Observable<CommonResp> removeVehicle(@Body DefaultVehicleForm vehicleForm);

    /**
     * 获取支付设置
     * @return
     */
    @POST("pay/getPaySetting")
    Observable<PaySettingResp> getPaySetting(@Body BaseForm baseForm);
    /*********************************************************************************************
     * 修改上传用户认证信息
     *********************************************************************************************/
    @POST("authentication/saveUserAuthentication")
    Observable<CommonResp> saveUserAuthentication(@Body AuthUserInfo baseForm);

    /*********************************************************************************************
     * 获取认证用户认证信息
     *********************************************************************************************/
    @POST("authentication/getUserAuthentication")
    Observable<AuthUserInfoResp> getUserAuthentication(@Body UserForm userForm);

    /*********************************************************************************************
     * 退款相关接口
     *********************************************************************************************/

    @POST("appRefund/getRefundMoney")
    Observable<RefundInfoResp> getRefundMoney(@Body UserForm userForm);

    /**
     * Sends a RefundInfoForm and gets a RefundApplyResp. checkRefund further down takes the same
     * form type at appRefund/checkRefund but returns only CommonResp, and getRefundMoney reads the
     * refundable amount with a UserForm.
     */
    @POST("appRefund/applyRefund")
    Observable<RefundApplyResp> applyRefund(@Body RefundInfoForm refundInfoForm);
    /*********************************************************************************************
     * 退款相关接口结束
     *********************************************************************************************/
    /*********************************************************************************************
     * 用于调用平台最新的配置文件
     *********************************************************************************************/
    @POST("config/getAppUrlSetting")
    Observable<ConfURLResp> getAppUrlSetting(@Body AppUrlDetailInfo appUrlDetailInfo);

    /*********************************************************************************************
     * 用于记录JpushId的内容
     *********************************************************************************************/
    @POST("joinpush/addUserRegisterId")
    Observable<CommonResp> addUserRegisterId(@Body JpushForm jpushForm);

    /**
     * The counterpart of addUserRegisterId: it sends the same JpushForm to the
     * joinpush/removeUserRegisterId path and returns CommonResp.
     */
    @POST("joinpush/removeUserRegisterId")
    Observable<CommonResp> removeUserRegisterId(@Body JpushForm jpushForm);
    /**
     * 获取新版本信息
     * @param baseForm
     * @return
     */
    @POST("config/getNewVersion")
    Observable<VersionInfoResp> getNewVersionConfig(@Body BaseForm baseForm);

    /**********************************
     * 用于获取充电最新状态情况
     ***************************************/
    @POST("user/getCurrentStatus")
    Observable<UserCurrentStatusResp> getCurrentStatus(@Body UserForm userForm);
    /**********************************
     * 修改预约
     ***************************************/
    @POST("chargingProcess/modifyReservation")
    Observable<ModifyResResp> modifyReservation(@Body ModifyResForm modifyResForm);
    /**********************************
     * 直接开始充电
     ***************************************/
    @POST("chargingProcess/directStartCharge")
    Observable<DirectStartChargeResp> directStartCharge(@Body ModifyResForm modifyResForm);
    /**********************************
     * 取消预约
     ***************************************/
    @POST("appointment/cancelAppointment")
    Observable<CommonResp> cancelAppointment(@Body OrderForm orderForm);
    /**********************************
     * 校验操作
     ***************************************/
    @POST("chargingProcess/verifyOperation")
    Observable<VerifyOptResp> verifyOperation(@Body VerifyOptForm verifyOptForm);
    /**********************************
     * 强制结束
     ***************************************/
    @POST("chargingProcess/forceEnd")
    Observable<CommonResp> forceEnd(@Body VerifyOptForm verifyOptForm);
    /**********************************
     * 开关锁操作
     ***************************************/
    @POST("lock/lockOperation")
    Observable<LockResp> lockOperation(@Body LockForm lockForm);
    // 校验退款
    @POST("appRefund/checkRefund")
    Observable<CommonResp> checkRefund(@Body RefundInfoForm refundInfoForm);

    /**
     * 结算账单差额
     * @param userForm
     * @return
     */
    @POST("cash/billDifferenceSettle")
    Observable<BillSettleResp> billDifferenceSettle(@Body UserForm userForm);

    /**
     * Posts a UserForm under appRefund/, like getRefundMoney, but parses the reply into
     * ActivityRefundListResp rather than RefundInfoResp.
     */
    @POST("appRefund/queryRefundInformation")
    Observable<ActivityRefundListResp> queryRefundInformation(@Body UserForm userForm);
}

/*
 * Runs the scan-to-start-charging flow for a reserved or freshly scanned gun. It mixes REST calls
 * through ttApi with status queries sent over a pile WebSocket. Every request carries one of this
 * instance's tags, and each EventBus handler, run on the main thread, drops replies whose tag it
 * does not own. A typical path is verifyOperation, then modifyReservation or directStartCharge,
 * then getPileState, ending in the lock-confirmation or order-execution screen. Replies fill
 * serialNumber, gunNum, gunStr, isRelief, verifyOpt and currAppointmentInfo, and later requests
 * read them, so the call order decides what each request sends.
 */
package com.talnobex.evcharge.ue.presenter;

import android.util.Log;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.OverTimeEvent;
import com.talnobex.evcharge.network.request.ws.WSForm;
import com.talnobex.evcharge.network.response.AppointmentInfoResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.DirectStartChargeResp;
import com.talnobex.evcharge.network.response.ModifyResResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.VerifyOptResp;
import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.entity.AppointmentInfo;
import com.talnobex.evcharge.network.response.entity.GunState;
import com.talnobex.evcharge.network.response.entity.LockState;
import com.talnobex.evcharge.network.response.entity.NetworkInfo;
import com.talnobex.evcharge.network.response.entity.OrderState;
import com.talnobex.evcharge.network.response.entity.PileInfo;
import com.talnobex.evcharge.network.response.entity.PileState;
import com.talnobex.evcharge.network.response.entity.VerifyOpt;
import com.talnobex.evcharge.network.response.entity.WebSocketCon;
import com.talnobex.evcharge.ue.contract.IBaseChargeContract;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;
import com.talnobex.evcharge.util.CustomToast;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All reply handlers below use ThreadMode.MAIN, so the flow fields they write are updated on the
 * main thread.
 */
public class BaseChargePresenter<T extends IBaseChargeContract> extends BasePresenter<T> implements IBaseChargePresenter{
    private static final String TAG=BaseChargePresenter.class.getSimpleName();

    /**
     * Set from the TAG_APPO_INFO reply and kept when a later reply lacks an appointment.
     * setPileState and the verify -3 branch read it to choose the lock flag for the execution
     * screen.
     */
    public AppointmentInfo currAppointmentInfo;
    /**
     * serialNumber is the order number sent in most requests; appointment, modify and verify
     * replies replace it. gunStr is the gun string sent over the WebSocket. It is cached in shared
     * preferences under welcomeSharePreferences/gunStr so a query can still send it when the field
     * is null.
     */
    public String serialNumber,gunNum,qrCode,gunNo,gunStr;
    /**
     * Sent as-is in verify and modify requests. type==2 is passed to the view as a boolean and
     * makes an appointment reply start the gun-plug check.
     */
    public int type=1; //2为预约扫码
    /**
     * Relief flag copied from verify, modify and direct-start replies and handed unchanged to the
     * lock and execution screens.
     */
    public int isRelief;

    /**
     * Tags are offsets from this instance's hash code, so replies meant for another presenter
     * instance on the same bus normally fail the tag test.
     */
    public final int TAG_CANCEL_APPO=hashCode()+1;
    public final int TAG_GET_GUNS=hashCode()+2;
    public final int TAG_GUN_STATE=hashCode()+3;
    private final int TAG_APPO_INFO=hashCode()+4;
    private final int TAG_APPO_INFO_2=hashCode()+5;
    public final int TAG_LOCK_STATE=hashCode()+7;
    public final int TAG_ORDER_STATE=hashCode()+8;
    public final int TAG_VERIFY_OPT=hashCode()+9;
    public final int TAG_GUN_CHARGE=hashCode()+10;
    public final int TAG_MODIFY_RES=hashCode()+11;
    public final int TAG_PILE_STATE=hashCode()+12;
    public final int TAG_CURRENT_STATUS=hashCode()+13;
    public final int TAG_CURRENT_STATUS_CANCEL=hashCode()+14;
    public final int TAG_CURRENT_STATUS_CHARGING=hashCode()+15;
    public final int TAG_LOCK_DOWN=hashCode()+16;
    public final int TAG_GET_USERINFO=hashCode()+17;


    /**
     * Null until a successful verify reply arrives. modifyReservation reads its advance value
     * without a null check, so it must only follow such a reply.
     */
    VerifyOpt verifyOpt;

    /**
     * Stores the API wrapper used by every REST request. The tag fields above are already computed
     * from hashCode() when this body runs.
     */
    public BaseChargePresenter(TTApi ttApi) {
        this.ttApi=ttApi;
    }
    /**
     * 取消预约
     * */
    @Override
    public void cancelAppointment(String token) {
        // Unlike getUserAppointment, this offline check tells the user. The request uses the
        // stored serialNumber and the app user id, and its reply reaches the CommonResp handler
        // under TAG_CANCEL_APPO.
        if(!TTApplication.isConnection()){
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        ttApi.cancelAppointment(mView.getCompositeSubscription(),TTApplication.getInstance().getUserId_2(),serialNumber,TAG_CANCEL_APPO);
    }

    /**
     * Offline calls return silently and show no dialog. showD only controls the loading dialog;
     * the reply goes to the AppointmentInfoResp handler under TAG_APPO_INFO.
     */
    @Override
    public void getUserAppointment(String token,boolean showD) {
        if(!TTApplication.isConnection()){
            return;
        }
        if(showD){
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        }
        ttApi.getUserAppointment(mView.getCompositeSubscription(),token,"",TAG_APPO_INFO);

    }

    /**
     * Handles only the cancel reply, and stops when checkResultErr reports an error. A reply with
     * data closes the page after showing its message; a reply without data only shows the message.
     * The inner tag test always holds after the early return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp){
        if(resp==null){
            return;
        }
        if(resp.getTag()!=TAG_CANCEL_APPO){
            return;
        }
        if(Util.checkResultErr(mContext,resp,false)){
            return;
        }
        if(resp.getTag()==TAG_CANCEL_APPO){
            LoadingDialogManager.dismissProgressDialog();
            if(resp.hasAdaptaData()){
                ToastUtil.show(resp.getMessage());
                mView.closeActivity();
            }else{
                ToastUtil.show(resp.getMessage());
            }

        }
    }

    /**
     * Start-charge reply under TAG_GUN_CHARGE, the tag used by directStartCharge. After the error
     * check it goes to progressChargeByAppo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DirectStartChargeResp resp){
        if(resp==null){
            return;
        }
        if(resp.getTag()!=TAG_GUN_CHARGE){
            return;
        }
        if(Util.checkResultErr(mContext,resp,false)){
            return;
        }
        if(resp.getTag()==TAG_GUN_CHARGE){
            progressChargeByAppo(resp);
        }
    }

    /**
     * Reply to modifyReservation. An error reported by checkResultErr also calls resetScan on the
     * view. On success the order number and relief flag are replaced. The gun string comes from
     * any reply with data, and the current gunStr is written to preferences even when the reply
     * had none, which keeps the last known value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyResResp resp){
        if(resp==null){
            return;
        }
        if(resp.getTag()!=TAG_MODIFY_RES){
            return;
        }
        if(Util.checkResultErr(mContext,resp,false)){
            mView.resetScan();
            return;
        }
        if(resp.hasAdaptaData()){
            serialNumber=resp.getData().getOrderNo();
            isRelief=resp.getData().getIsRelief();

        }
        if(resp.getData()!=null){
            gunStr=resp.getData().getGunNum();
        }
        SharePreferencesUtil.saveSharedPrefData(mContext,"welcomeSharePreferences","gunStr", gunStr);
        progressChargeByAppo(resp);

    }

    /**
     * Decides the next step after a start or modify reply. On success, advance values 0, 1, 5 or 7
     * from the last verify reply open the lock screen. Any other value asks the pile state over
     * the WebSocket, as does the case where no verify reply has come yet, as when setGunState
     * starts charging. Example: verify gave advance 2, so getPileState runs, and a physState of 2,
     * 5 or 6 later leads to the execution screen. A failure with result -6 shows the not-plugged
     * dialog; other failures show the message.
     */
    private void progressChargeByAppo(DirectStartChargeResp resp){
        // isRelief is taken from the response data before hasAdaptaData is checked, so it is
        // updated on failure replies that carry data too.
        if(resp.getData()!=null){
            isRelief=resp.getData().getIsRelief();
        }

        if(resp.hasAdaptaData()){ //成功时跳转锁确认或查询桩状态
            new CustomToast(mContext,resp.getMessage(),5000).showToast();
            if(verifyOpt!=null){
                if(verifyOpt.getAdvance()==0||verifyOpt.getAdvance()==1||verifyOpt.getAdvance()==5||verifyOpt.getAdvance()==7){
                    LoadingDialogManager.dismissProgressDialog();
                    mView.gotoLockStateActivity(gunNum,serialNumber,type==2,isRelief);
                    return;
                }
            }
            getPileState();
        }else{//发送错误，提示错误
            if(resp.getResult().equals("-6")){//未插插枪
                LoadingDialogManager.dismissProgressDialog();
                mView.showGunNotPluggedDialog();
            }else{//异常
                LoadingDialogManager.dismissProgressDialog();
                ToastUtil.show(resp.getMessage());
            }
        }
    }

    /**
     * Makes the same decision as the DirectStartChargeResp overload, except that isRelief is left
     * unchanged and a generic failure also calls resetScan on the view.
     */
    private void progressChargeByAppo(CommonResp resp){
        if(resp.hasAdaptaData()){ //成功时跳转锁确认或查询桩状态
            new CustomToast(mContext,resp.getMessage(),5000).showToast();
            if(verifyOpt!=null){
                if(verifyOpt.getAdvance()==0||verifyOpt.getAdvance()==1||verifyOpt.getAdvance()==5||verifyOpt.getAdvance()==7){
                    LoadingDialogManager.dismissProgressDialog();
                    mView.gotoLockStateActivity(gunNum,serialNumber,type==2,isRelief);
                    return;
                }
            }
            getPileState();
        }else{//发送错误，提示错误
            if(resp.getResult().equals("-6")){//未插插枪
                LoadingDialogManager.dismissProgressDialog();
                mView.showGunNotPluggedDialog();
            }else{//异常
                LoadingDialogManager.dismissProgressDialog();
                ToastUtil.show(resp.getMessage());
                mView.resetScan();
            }
        }
    }

    /**
     * One handler serves two tags. Unlike the other handlers, it calls the two-argument form of
     * checkResultErr.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppointmentInfoResp resp){
        if(resp==null){
            return;
        }
        if(resp.getTag()!=TAG_APPO_INFO&&resp.getTag()!=TAG_APPO_INFO_2){
            return;
        }
        if(Util.checkResultErr(mContext,resp)){
            return;
        }
        if(resp.getTag()==TAG_APPO_INFO){ //获取当前预约信息，未预约时关闭页面
            if(resp.hasAdaptaData()){
                if(resp.getData()!=null&&resp.getData().getAppointmentInfo()!=null){
                    currAppointmentInfo=resp.getData().getAppointmentInfo();
                    gunNo=currAppointmentInfo.getGunNo();
                    gunNum=currAppointmentInfo.getGunNum();
                    serialNumber=currAppointmentInfo.getSerialNumber();
                    //预约扫码时检测插枪状态
                    if(type==2){
                        // The dialog stays up until setGunState sees a plugged gun, a WebSocket
                        // error reply arrives, or the 50-second timer fires.
                        LoadingDialogManager.showProgressDialog(mContext,R.string.requesting);
                        getGunState();
                    }
                }
                // If the reply had data but no appointment, any appointment cached earlier is
                // shown again.
                if(currAppointmentInfo!=null){
                    mView.setAppointmentInfo(currAppointmentInfo);
                }

            }else{
                mView.closeActivity();
            }
        }else if(resp.getTag()==TAG_APPO_INFO_2){//获取当前预约信息，跳转执行页
            // TAG_APPO_INFO_2 is issued only by setPileState, when no appointment was cached. The
            // lock flag is true unless the fresh appointment's lockState is -1, and gunNum and
            // serialNumber are not updated from this reply.
            if(resp.hasAdaptaData()&&resp.getData()!=null&&resp.getData().getAppointmentInfo()!=null){
                LoadingDialogManager.dismissProgressDialog();
                    mView.gotoOrderExecution(gunNum,qrCode,serialNumber,type==2, resp.getData().getAppointmentInfo().getLockState()!=-1,isRelief);
            }else{
                ToastUtil.show(resp.getMessage());
            }
        }

    }



    /**
     * 查询锁状态
     * */
    public void getLockState(){
        // Queries lock state over the pile WebSocket, adding order state when an order number is
        // also known. It returns quietly when the socket is missing or the heartbeat open event
        // has not yet set isConnect. With gunNum null, no data type is set at all.
        LogUtils.i(TAG,"getLockState******");
        if(webSocketWorker==null||!isConnect){
            return;
        }
        WSForm<PileInfo> wsForm=new WSForm<PileInfo>();
        wsForm.setUserId(TTApplication.getInstance().getUserId_2());
        wsForm.setToken(TTApplication.getInstance().getToken());
        wsForm.setPushType(1);

        if(serialNumber!=null&&gunNum!=null){
            wsForm.setDataType("lockStateInfo"+"|"+"orderInfoState");
        }else if(gunNum!=null){
            wsForm.setDataType("lockStateInfo");
        }

        PileInfo pileInfo=new PileInfo();
        // Falls back to the value saved by the verify or modify reply handlers, so a new presenter
        // instance still sends the last gun string.
        if(gunStr==null){
            gunStr=SharePreferencesUtil.getSharedPrefData(mContext,"welcomeSharePreferences","gunStr");
        }
        pileInfo.setGunStr(gunStr);
        pileInfo.setOrderNo(serialNumber);
        wsForm.setParam(pileInfo);
        String s= GsonHelper.getGson().toJson(wsForm);
        LogUtils.i(TAG,"request******"+s);
        // The worker tag is set before each send, and the WSResp handler only accepts replies
        // carrying one of the four WebSocket tags.
        webSocketWorker.setTag(TAG_LOCK_STATE);
        webSocketWorker.send(s);
    }

    /**
     * 检测插枪状态
     * */
    public void getGunState() {
        LogUtils.i(TAG,"getGunState******");
        // The 50-second timer starts before the connection check, so the timeout dialog and order
        // query still follow when the socket is down. setGunState stops it once the gun reports
        // plugged.
        startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                EventBusManager.getInstance().post(new OverTimeEvent());
            }
        },50000L);
        if(webSocketWorker==null||!isConnect){
            return;
        }
        WSForm<PileInfo> wsForm=new WSForm<PileInfo>();
        wsForm.setUserId(TTApplication.getInstance().getUserId_2());
        wsForm.setToken(TTApplication.getInstance().getToken());
        wsForm.setPushType(1);
        // Asks for plug, order and pile state in one request; the plug-state reply drives
        // setGunState.
        wsForm.setDataType("gunConnectStateInfo"+"|"+"orderInfoState"+"|"+"physStateInfo");
        PileInfo pileInfo=new PileInfo();

        if(gunStr==null){
            gunStr=SharePreferencesUtil.getSharedPrefData(mContext,"welcomeSharePreferences","gunStr");
        }
        pileInfo.setGunStr(gunStr);
        pileInfo.setOrderNo(serialNumber);
        wsForm.setParam(pileInfo);
        String s= GsonHelper.getGson().toJson(wsForm);
        LogUtils.i(TAG,"request******"+s);
        webSocketWorker.setTag(TAG_GUN_STATE);
        webSocketWorker.send(s);

    }

    /**
     * 获取订单状态
     * */
    public void getOrderState() {
        // Sends only the order number, with no gun string. It runs after a timeout and when the
        // WebSocket opens with a known order.
        LogUtils.i(TAG,"getOrderState******");
        if(webSocketWorker==null||!isConnect){
            return;
        }
        WSForm<PileInfo> wsForm=new WSForm<PileInfo>();
        wsForm.setUserId(TTApplication.getInstance().getUserId_2());
        wsForm.setToken(TTApplication.getInstance().getToken());
        wsForm.setPushType(1);
        wsForm.setDataType("orderInfoState");
        PileInfo pileInfo=new PileInfo();
        pileInfo.setOrderNo(serialNumber);
        wsForm.setParam(pileInfo);
        String s= GsonHelper.getGson().toJson(wsForm);
        LogUtils.i(TAG,"request******"+s);
        webSocketWorker.setTag(TAG_ORDER_STATE);
        webSocketWorker.send(s);

    }

    /**
     * 获取充电桩状态
     * */
    public void getPileState() {
        // Its physStateInfo reply feeds setPileState, which may open the execution screen.
        LogUtils.i(TAG,"getPileState******");
        if (webSocketWorker == null || !isConnect) {
            return;
        }
        WSForm<PileInfo> wsForm = new WSForm<PileInfo>();
        wsForm.setUserId(TTApplication.getInstance().getUserId_2());
        wsForm.setToken(TTApplication.getInstance().getToken());
        wsForm.setPushType(1);
        wsForm.setDataType("physStateInfo"+"|"+"orderInfoState");
        PileInfo pileInfo = new PileInfo();

        if (gunStr == null) {
            gunStr = SharePreferencesUtil.getSharedPrefData(mContext, "welcomeSharePreferences", "gunStr");
        }
        pileInfo.setGunStr(gunStr);
        pileInfo.setOrderNo(serialNumber);
        wsForm.setParam(pileInfo);
        String s = GsonHelper.getGson().toJson(wsForm);
        LogUtils.i(TAG, "request******" + s);
        webSocketWorker.setTag(TAG_PILE_STATE);
        webSocketWorker.send(s);

    }

    /**
     * 桩状态解析
     * */
    public void setPileState(int physState){
        // Example: physState 5 with an appointment cached opens the execution screen at once. With
        // no appointment cached, it first fetches one under TAG_APPO_INFO_2. Other states do
        // nothing, so any loading dialog stays in place.
        if(physState==2||physState==5||physState==6) {//查询预约信息转向执行页
            if(currAppointmentInfo!=null){
                LoadingDialogManager.dismissProgressDialog();
                mView.gotoOrderExecution(gunNum,qrCode,serialNumber,type==2, currAppointmentInfo.getLockState()!=-1,isRelief);
            }else{
                ttApi.getUserAppointment(mView.getCompositeSubscription(),TTApplication.getInstance().getUserId_2(),"",TAG_APPO_INFO_2);
            }

        }
    }

    /**
     * 插枪状态解析
     * */
    public void setGunState(int pileState){
        // Connect state 2 stops the timeout, then re-checks the network before starting charging.
        // Other states leave the timer running, so the 50-second timeout can still fire.
        if(pileState==2){//已插枪
            stopOverTimerTask();
            LoadingDialogManager.dismissProgressDialog();
            if (!TTApplication.isConnection()) {
                ToastUtil.show(R.string.network_disconnect_text);
                return;
            }
            directStartCharge(TTApplication.getInstance().getUserId_2());
        }
    }
    /**
     * OverTimeEvent carries no tag, so any such event on the bus reaches this handler. It closes
     * the dialog, reports the timeout, resets the scan and asks for the order state. A userState
     * of -1 in that reply closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OverTimeEvent event){
        if(event!=null){
            LoadingDialogManager.dismissProgressDialog();
            mView.showTimeOutDialog();
            mView.resetScan();
            getOrderState();
        }
    }
    /**
     * Rebuilds the pile WebSocket when the network returns, but only while OrderActivity is the
     * top activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkInfo networkInfo) {
        if(networkInfo!=null&&networkInfo.isConnection()&& Util.isTopActivity(mContext,OrderActivity.class.getSimpleName())){
            createPileWebSocket();
        }
    }

    /**
     * An open event counts only when its tag is TAG_HEART_BEAT. It then sets isConnect so the
     * query methods can send, sends a ping, and refreshes the order state and appointment. Any
     * event that is not open, whatever its tag, drops the worker and closes the page. Later
     * queries then return without sending until a new socket opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebSocketCon pileWebSocketCon) {
        if(pileWebSocketCon!=null){
            if(pileWebSocketCon.isOpen()){
                if(pileWebSocketCon.getTag()==TAG_HEART_BEAT){
                    isConnect=true;
                    sendPing();
                    if(serialNumber!=null&&!serialNumber.equals("")){
                        getOrderState();
                    }
                    if(currAppointmentInfo!=null){
                        gunNo=currAppointmentInfo.getGunNo();
                        mView.setAppointmentInfo(currAppointmentInfo);
                    }
                }
            }else{
                isConnect=false;
                webSocketWorker=null;
                LoadingDialogManager.dismissProgressDialog();
                ToastUtil.show(R.string.con_timeout_msg);
                mView.closeActivity();
                Log.i(TAG,"-websocket open fail!");
            }
        }
    }
    /**
     * WebSocket状态查询返回消息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WSResp resp){
        // Checks run in order: tag, then checkResultErr, then a result that must equal "1", with
        // the server message or a fallback text shown otherwise. Each branch compares dataType as
        // one whole name, so a combined name such as lockStateInfo|orderInfoState would match none
        // of them.
        if(resp==null){
            return;
        }
        if(resp.getTag()==TAG_LOCK_STATE||resp.getTag()==TAG_GUN_STATE||resp.getTag()==TAG_ORDER_STATE||resp.getTag()==TAG_PILE_STATE){
            if(Util.checkResultErr(mContext,resp,false)){
                LoadingDialogManager.dismissProgressDialog();
                return;
            }
            if(!(resp.getResult().equals("1"))){
                LoadingDialogManager.dismissProgressDialog();
                if(!Util.isEmpty(resp.getMessage())){
                    ToastUtil.show(resp.getMessage());
                }else{
                    ToastUtil.show(R.string.order_server_err_text);
                }
                return;
            }
            if(resp.getDataType().equalsIgnoreCase("lockStateInfo")){//锁状态
                LockState lockState= GsonHelper.getGson().fromJson(resp.getData(),LockState.class);
                if(lockState!=null){
                    mView.setLockState(lockState.getLockState());
                }
            }else if(resp.getDataType().equalsIgnoreCase("gunConnectStateInfo")){//插枪状态
                GunState pileState= GsonHelper.getGson().fromJson(resp.getData(),GunState.class);
                if(pileState!=null){
                    setGunState(pileState.getConnectState());
                }
            }else if(resp.getDataType().equalsIgnoreCase("physStateInfo")){//桩状态
                PileState pileState= GsonHelper.getGson().fromJson(resp.getData(),PileState.class);
                if(pileState!=null){
                    setPileState(pileState.getPhysState());
                }
            }
            // Checked apart from the chain above; a userState of -1 shows a message and closes the
            // page.
            if(resp.getDataType().equalsIgnoreCase("orderInfoState")){//订单状态
                OrderState orderState= GsonHelper.getGson().fromJson(resp.getData(),OrderState.class);
                if(orderState!=null&&orderState.getUserState()==-1){
                    ToastUtil.show(R.string.order_overdue_text);
                    mView.closeActivity();
                }
            }
        }

    }

    /**
     * 扫码鉴权
     * */
    @Override
    public void verifyOperation(String userId,String gunNum, String qrCode) {
        // Keeps gunNum and qrCode for the later modify and start requests. The preference
        // getGunList decides whether the QR code is sent: "0" sends it, and any other value sends
        // null. The reply arrives under TAG_VERIFY_OPT.
        this.gunNum=gunNum;
        this.qrCode=qrCode;
        LoadingDialogManager.showProgressDialog(mContext,R.string.requesting);
        if(SharePreferencesUtil.getSharedPrefData(mContext,"welcomeSharePreferences","getGunList").equals("0")){
            ttApi.verifyOperation(mView.getCompositeSubscription(),userId,gunNum, type,qrCode,TAG_VERIFY_OPT);
        }else{
            ttApi.verifyOperation(mView.getCompositeSubscription(),userId,gunNum, type,null,TAG_VERIFY_OPT);
        }

    }

    /**
     * 鉴权后修改预约计费状态
     * */
    @Override
    public void modifyReservation(String userId,int resvType) {
        // Sends the advance value from the last verify reply with the stored gun number and order
        // number, following the same getGunList rule for the QR code. Its reply comes back under
        // TAG_MODIFY_RES.
        LoadingDialogManager.showProgressDialog(mContext,R.string.requesting);
        if(SharePreferencesUtil.getSharedPrefData(mContext,"welcomeSharePreferences","getGunList").equals("0")){
            ttApi.modifyReservation(mView.getCompositeSubscription(),userId,gunNum,resvType,type,verifyOpt.getAdvance(),qrCode,serialNumber,TAG_MODIFY_RES);
        }else{
            ttApi.modifyReservation(mView.getCompositeSubscription(),userId,gunNum,resvType,type,verifyOpt.getAdvance(),null,serialNumber,TAG_MODIFY_RES);
        }

    }

    /**
     * 直接发车
     * */
    @Override
    public void directStartCharge(String userId) {
        // Follows the same getGunList rule for the QR code. setGunState calls it once the gun is
        // plugged, and its reply comes back under TAG_GUN_CHARGE.
        LoadingDialogManager.showProgressDialog(mContext,R.string.requesting);
        if(SharePreferencesUtil.getSharedPrefData(mContext,"welcomeSharePreferences","getGunList").equals("0")){
            ttApi.directStartCharge(mView.getCompositeSubscription(),userId,gunNum,qrCode,serialNumber,TAG_GUN_CHARGE);
        }else{
            ttApi.directStartCharge(mView.getCompositeSubscription(),userId,gunNum,null,serialNumber,TAG_GUN_CHARGE);
        }

    }

    /**
     * The advance value picks the next step. 0 opens the lock screen, and 1 does the same when
     * flagDuration is 1 and otherwise asks for a duration. 2 asks the pile state, and 3 does the
     * same when flagDuration is 1 and otherwise asks for a duration. Values 4 to 7 ask for a
     * duration with the charging text. Any other value does nothing and keeps the dialog up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyOptResp response){
        if(response==null){
            return;
        }
        if(response.getTag()!=TAG_VERIFY_OPT){
            return;
        }
        if(Util.checkResultErr(mContext,response,false)){
            mView.resetScan();
            return;
        }
        if(response.hasAdaptaData()){  //无错误返回,成功,根据状态继续进行
            isRelief=response.getData().getIsRelief();
            verifyOpt=response.getData();
            // A missing or empty order number keeps the one taken earlier, for example from the
            // appointment.
            if(verifyOpt.getOrderNo()!=null&&!verifyOpt.getOrderNo().equals("")){
                serialNumber=verifyOpt.getOrderNo();
            }
            switch (verifyOpt.getAdvance()){
                case 0://跳转锁确认
                    LoadingDialogManager.dismissProgressDialog();
                    mView.gotoLockStateActivity(gunNum,serialNumber, type==2,isRelief);
                    break;
                case 1:
                    if(verifyOpt.getFlagDuration()==1){
                        LoadingDialogManager.dismissProgressDialog();
                        mView.gotoLockStateActivity(gunNum,serialNumber,type==2,isRelief);
                    }else{
                        LoadingDialogManager.dismissProgressDialog();
                        mView.showInputDurationDialog(verifyOpt.getMinDuration(),verifyOpt.getMaxduration(),R.string.charge_input_duration_text);
                    }
                    break;
                case 2:
                    new CustomToast(mContext,response.getMessage(),5000).showToast();
                    getPileState();
                    break;
                case 3:
                    if(verifyOpt.getFlagDuration()==1){
                        new CustomToast(mContext,response.getMessage(),5000).showToast();
                        getPileState();
                    }else{
                        LoadingDialogManager.dismissProgressDialog();
                        mView.showInputDurationDialog(verifyOpt.getMinDuration(),verifyOpt.getMaxduration(),R.string.charge_input_duration_text);
                    }
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    LoadingDialogManager.dismissProgressDialog();
                    mView.showInputDurationDialog(verifyOpt.getMinDuration(),verifyOpt.getMaxduration(),R.string.charging_input_duration_text);
                    break;
            }
        }else{ //系统错误或不满足充电条件的错误
            if(response.getResult().equals("-6")){//未插插枪
                LoadingDialogManager.dismissProgressDialog();
                mView.showGunNotPluggedDialog();
            }else if(response.getResult().equals("-2")){//充电时间不足
                LoadingDialogManager.dismissProgressDialog();
                mView.resetScan();
                mView.showNotEnoughTimeDialog(response.getMessage());
            }else if(response.getResult().equals("-3")){
                LoadingDialogManager.dismissProgressDialog();
                if(type==2){
                    LoadingDialogManager.dismissProgressDialog();
                    ToastUtil.show(response.getMessage());
                    mView.resetScan();
                }else{
                    mView.gotoOrderExecution(gunNum,qrCode,serialNumber,type==2,currAppointmentInfo!=null&&currAppointmentInfo.getLockState()!=-1,isRelief);
                }
            }else{//异常
                LoadingDialogManager.dismissProgressDialog();
                ToastUtil.show(response.getMessage());
                mView.resetScan();
            }
        }
        // The gun number is saved after every verify reply that carries data, successful or not.
        if(response.getData()!=null){
            gunStr=response.getData().getGunNum();
            SharePreferencesUtil.saveSharedPrefData(mContext,"welcomeSharePreferences","gunStr", gunStr);
        }

    }


    /**
     * Null until a verify reply with data arrives.
     */
    public VerifyOpt getVerifyOpt() {
        return verifyOpt;
    }

    public AppointmentInfo getCurrAppointmentInfo() {
        return currAppointmentInfo;
    }

    /**
     * Must be set before verifyOperation and before the appointment reply arrives, since both read
     * it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setGunNum(String gunNum) {
        this.gunNum = gunNum;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    /**
     * Returns silently when offline or when userId is null.
     */
    @Override
    public void getUserInfo(String userId) {
        if(!TTApplication.isConnection()){
            return;
        }
        if(userId==null){
            return;
        }
        ttApi.getUserInfo(mView.getCompositeSubscription(),userId,TAG_GET_USERINFO);
    }

    /**
     * Uses isSuccess instead of checkResultErr. On success with data the view gets the whole
     * reply; on failure the message is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp resp) {
        if (resp.getTag() == TAG_GET_USERINFO) {
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData()) {
                    if(mView!=null){
                        mView.setUserChargeMode(resp);
                    }
                }
            } else {
                Util.showErrMessage(mContext,resp.getMessage());
            }
        }
    }

}

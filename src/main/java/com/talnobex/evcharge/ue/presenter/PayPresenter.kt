/*
 * Drives the payment screen. It loads the pay channels the server enables and submits recharges,
 * turning each reply into order data for the view. It also fetches the user balance and relays one
 * queued toast. Each EventBus handler runs on the main thread and ignores events whose tag is not
 * this instance's. doRecharge and doPayChannel open a progress dialog that only the matching reply
 * closes. The channel string in a recharge reply picks which view callback gets the parsed order.
 */
package com.talnobex.evcharge.ue.presenter

import com.talnobex.evcharge.R
import com.talnobex.evcharge.TTApplication
import com.talnobex.evcharge.api.TTApi
import com.talnobex.evcharge.network.event.ActivityToastEvent
import com.talnobex.evcharge.network.response.PaySettingResp
import com.talnobex.evcharge.network.response.StringResp
import com.talnobex.evcharge.network.response.UserInfoResp
import com.talnobex.evcharge.network.response.entity.PayType
import com.talnobex.evcharge.network.response.entity.UnionPayOrder
import com.talnobex.evcharge.network.response.entity.WechatPayOrder
import com.talnobex.evcharge.ue.contract.IPayContract
import com.talnobex.evcharge.util.LoadingDialogManager
import com.talnobex.evcharge.util.ToastUtil
import com.talnobex.evcharge.util.Util

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class PayPresenter @Inject
constructor(private val ttApi: TTApi) : BasePresenter<IPayContract>(), IPayPresenter {

    // Tags tie bus responses to the requests of this presenter instance
    val TAG_CHARGE = this.hashCode() + 1
    // For a hash code of 100, TAG_CHARGE is 101, this one is 102 and TAG_GET_BALANCE is 103.
    val TAG_PAYSETTING = this.hashCode() + 2
    val TAG_GET_BALANCE = this.hashCode() + 3
    // One-shot flag: a value of 1 lets the next ActivityToastEvent show a toast, after which the
    // flag returns to 0.
    var isShowToast: Int = 0


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resp: StringResp?) {
        // The button is reset for every StringResp, before the null and tag checks, so replies to
        // other requests reset it too.
        mView.resetBtn()
        if (resp == null) {
            return
        }
        if (resp.tag != TAG_CHARGE) {
            return
        }
        // Dismissal comes before the outcome branches, so failures and JSON errors leave no dialog
        // open.
        LoadingDialogManager.dismissProgressDialog()
        if (!resp.isSuccess) {
            ToastUtil.show(R.string.pay_fail_text)
            return
        }
        try {
            val obj = JSONObject(resp.content)
            if (obj.getInt("result") == 0) {
                // The first view datum carries the pay channel of the order
                val paytype = resp.viewDatas[0].toString()
                // An unrecognized channel string matches no branch and leaves the view untouched;
                // a missing key makes getString or getJSONObject throw JSONException, which the
                // catch below handles.
                when (paytype) {
                    "alipay" -> {
                        val objzfb = obj.getJSONObject("data")
                        val charge = objzfb.getString("pay")
                        mView.setZFBRecharge(charge)
                    }
                    "wx" -> {
                        val objwx = obj.getJSONObject("data")
                        val payobj = objwx.getJSONObject("pay")
                        // The WeChat order is filled field by field from data.pay, with the server
                        // key paySign going into sign.
                        val unionwx = WechatPayOrder()
                        unionwx.nonceStr = payobj.getString("nonceStr")
                        unionwx.partnerId = payobj.getString("partnerId")
                        unionwx.prepayId = payobj.getString("prepayId")
                        unionwx.sign = payobj.getString("paySign")
                        unionwx.timeStamp = payobj.getString("timeStamp")
                        mView.setWXRecharge(unionwx)
                    }
                    "upacp" -> {
                        // For upacp the order fields sit directly under data, not under a pay
                        // object.
                        val objUP = obj.getJSONObject("data")
                        val unionpay = UnionPayOrder()
                        unionpay.orderid = objUP.getString("orderId")
                        unionpay.tn = objUP.getString("tn")
                        unionpay.txnTime = objUP.getString("txnTime")
                        mView.setUnRecharge(unionpay)
                    }
                    "yue" -> {
                        // Balance payments carry no order data; the result, "0" here, and the
                        // message go straight to the view.
                        val result = obj.getString("result")
                        val message = obj.getString("message")
                        mView.setBalanceRecharge(result, message)
                    }
                }
            } else {
                ToastUtil.show(obj.getString("message"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun doRecharge(payMoney: Double, type: String, userId: String, applicationType: Int, isCash: Boolean, serialNumber: String) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading)
        ttApi.commitRechargeData(
            mView.getCompositeSubscription(), userId, payMoney.toString() + "", type,
            Util.getHostIp(), "cny", "1", applicationType, 0, TAG_CHARGE, isCash, serialNumber
        )
    }

    override fun doPayChannel() {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading)
        ttApi.getPayChannel(mView.getCompositeSubscription(), TAG_PAYSETTING)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resp: PaySettingResp?) {
        if (resp == null) {
            return
        }
        if (resp.tag != TAG_PAYSETTING) {
            return
        }
        // Dismissal precedes the error check, so a failed result also closes the dialog; a
        // response without data then ends silently.
        LoadingDialogManager.dismissProgressDialog()
        if (Util.checkResultErr(mContext, resp)) {
            return
        }
        if (resp.hasAdaptaData()) {
            val data = resp.data
            val typeList = ArrayList<PayType>()
            var wxAppId: String? = null
            // Channels are listed in a fixed order: isAlipay=1, isWx=0 and isYl=1 give [ZHIFUBAO,
            // UNION, YUE] with an empty WeChat app id.
            if (data.isAlipay == 1) {
                typeList.add(PayType.ZHIFUBAO)
            }
            if (data.isWx == 1) {
                typeList.add(PayType.WEIXIN)
                wxAppId = data.wxAppid
            }
            if (data.isYl == 1) {
                typeList.add(PayType.UNION)
            }
            // YUE is added only when at least one external channel is enabled; with none, a toast
            // is shown and the view gets no list.
            if (typeList.isEmpty()) {
                ToastUtil.show("支付功能暂未开放，敬请期待。")
            } else {
                typeList.add(PayType.YUE)
                mView.setPayChannel(typeList, wxAppId ?: "")
            }
        }
    }

    fun setIsShowToast() {
        isShowToast = 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityToastEvent?) {
        if (event != null) {
            if (isShowToast == 1) {
                // A msg of 0 selects the text in str; any other msg goes to the int overload that
                // is used here with string resources.
                if (event.msg == 0) {
                    ToastUtil.show(event.str)
                } else {
                    ToastUtil.show(event.msg)
                }
                // Clearing the flag makes later events pass silently until setIsShowToast is
                // called again.
                isShowToast = 0
            }
        }
    }

    override fun getUserBalance(userId: String?) {
        // An offline device or a null user id returns without a request, so the view keeps its
        // previous balance.
        if (!TTApplication.isConnection()) {
            return
        }
        if (userId == null) {
            return
        }
        ttApi.getUserInfo(mView.getCompositeSubscription(), userId, TAG_GET_BALANCE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resp: UserInfoResp) {
        if (resp.tag == TAG_GET_BALANCE) {
            LoadingDialogManager.dismissProgressDialog()
            if (resp.isSuccess) {
                if (resp.hasAdaptaData()) {
                    // The balance reaches the view only on a successful reply with data; a failed
                    // reply shows its message through Util.showErrMessage.
                    if (mView != null) {
                        val data = resp.data
                        val item = data.userInfo
                        mView.setBalance(item.getBalance())
                    }
                }
            } else {
                Util.showErrMessage(mContext, resp.message)
            }
        }
    }
}

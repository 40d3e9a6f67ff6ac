package com.talnobex.evcharge.jpush;

/**
 * Push message type codes, matched against the "type" field of the payload. Each value must stay
 * distinct because NotificationHandler.getNotifyMsgRes switches on them.
 */
public interface NotifiType {
    /**
     * 实名认证通知
     */
     int NOTIFY_USER_AUTH_TYPE = 0x01;

    /**
     * 注册通知
     */
     int NOTIFY_JOIN_TYPE = 0x02;

    /**
     * 用户卡通知
     */
     int NOTIFY_USER_CARD_TYPE = 0x03;

    /**
     * 预约即将开始
     */
    int NOTIFY_BEF_APPO_TYPE = 0x05;

    /**
     * 预约即将结束
     */
    int NOTIFY_BEF_END_APPO_TYPE = 0x06;
    /**
     * 预约结束
     */
    int NOTIFY_END_APPO_TYPE = 0x07;
    /**
     * 错误取消预约的通知
     */
    int NOTIFY_ERR_CANCEL_APPO_TYPE = 0x04;

    /**
     * 订单通知
     */
    int NOTIFY_ORDER_TYPE = 0x08;

    /**
     * 移车
     */
    int NOTIFY_MOVE_CAR_TYPE = 0x09;

    /**
     * 强制停车
     */
    int NOTIFY_FORCE_APPO_TYPE = 0x0A;

}

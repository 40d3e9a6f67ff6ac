/*
 * One BaseContract callback that passes a List of EvMessage to redisplay.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.database.entity.EvMessage;

import java.util.List;

public interface IMessageContract extends BaseContract {
    void refreshMessage(List<EvMessage> list);
}

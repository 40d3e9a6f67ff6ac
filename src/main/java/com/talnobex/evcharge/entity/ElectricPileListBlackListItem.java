/*
 * Wraps a single blacklisted user name that defaults to an empty string. It carries no Gson
 * annotation, so any Gson mapping uses the field name itself as the key.
 */
package com.talnobex.evcharge.entity;

import java.io.Serializable;

/**
 * 电桩管理-黑名单信息实体类
 */
public class ElectricPileListBlackListItem  implements Serializable {
    private static final long serialVersionUID = -5389156647609253634L;
    public ElectricPileListBlackListItem() {
    }

    private String blackUser = "";

    public String getBlackUser() {
        return blackUser;
    }

    public void setBlackUser(String blackUser) {
        this.blackUser = blackUser;
    }
}

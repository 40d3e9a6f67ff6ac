/*
 * Stores a named item with a tag, a value, an image given as a resource id or a URL, a maximum
 * charge time, and an on/off state that keeps its starting value beside it. Each object is saved
 * as a row through SugarRecord.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;

public class BaseEntity extends SugarRecord {

    private String alias;

    private int imgRes;

    private String imgUrl;

    private int maxChargeTime;

    private String name;

    private boolean state;

    /**
     * Set only by the constructor, since it has no setter. It keeps the value given at creation,
     * or false for the no-argument constructor.
     */
    private boolean defState;

    private String tag;

    private String value;

    /**
     * No-argument constructor that SugarRecord uses to build objects when loading rows; every
     * field stays at its default.
     */
    public BaseEntity() {
    }

    /**
     * type goes to tag, class_Name to name and config to imgUrl. def sets both state and defState,
     * so a later setState can be compared with the starting value. maxChargeTime stays 0.
     */
    public BaseEntity(String type, String class_Name, String value, String config, boolean def, String alias, int res_id) {
        this.tag = type;
        this.name = class_Name;
        this.value = value;
        this.imgUrl = config;
        this.state = def;
        this.defState = def;
        this.alias = alias;
        this.imgRes = res_id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getMaxChargeTime() {
        return maxChargeTime;
    }

    public void setMaxChargeTime(int maxChargeTime) {
        this.maxChargeTime = maxChargeTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isDefState() {
        return defState;
    }

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

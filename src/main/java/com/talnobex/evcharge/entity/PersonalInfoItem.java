/*
 * Holds one entry's display data: an item label, an int drawableId, a show flag, and two counts
 * kept as strings. It has no Gson annotations and is filled through setters.
 */
package com.talnobex.evcharge.entity;

import java.io.Serializable;

/**
 * 个人信息实体类
 */
public class PersonalInfoItem implements Serializable {
    private static final long serialVersionUID = 6149894949426897725L;
    public PersonalInfoItem() {
    }

    private String itemText = "";

    private int drawableId;

    /**
     * Starts false. The accessor pair isShow()/setShow() follows bean naming for a boolean
     * property called show.
     */
    private boolean isShow;

    /**
     * These two start null, unlike itemText, so read them with a null check.
     */
    private String collectionNumber;

    private String appointmentNumber;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getAppointmentNumber() {
        return appointmentNumber;
    }

    public void setAppointmentNumber(String appointmentNumber) {
        this.appointmentNumber = appointmentNumber;
    }

    public String getCollectionNumber() {
        return collectionNumber;
    }

    public void setCollectionNumber(String collectionNumber) {
        this.collectionNumber = collectionNumber;
    }
}

package com.talnobex.evcharge.ue.editHome.entity;

import java.io.Serializable;

/**
 * One tile of the home menu: its name (the key the screens dispatch on), the drawable name of its
 * icon, an id, the analytics event name and the view type (0 a plain tile).
 */
public class MenuItem implements Serializable {
    private int itemId;
    private String name;
    private String icon;
    private String umengActionName;
    private int viewType;

    public MenuItem() {
    }

    public MenuItem(int itemId, String name, String icon, String umengActionName) {
        this.itemId = itemId;
        this.name = name;
        this.icon = icon;
        this.umengActionName = umengActionName;
    }

    public int getItemId() { return itemId; }

    public void setItemId(int itemId) { this.itemId = itemId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getIcon() { return icon; }

    public void setIcon(String icon) { this.icon = icon; }

    public String getUmengActionName() { return umengActionName; }

    public void setUmengActionName(String umengActionName) { this.umengActionName = umengActionName; }

    public int getViewType() { return viewType; }

    public void setViewType(int viewType) { this.viewType = viewType; }

    @Override
    public boolean equals(Object o) {
        return o instanceof MenuItem && ((MenuItem) o).itemId == itemId;
    }

    @Override
    public int hashCode() {
        return itemId;
    }
}

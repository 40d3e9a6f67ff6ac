package com.talnobex.evcharge.ue.editHome.entity;

import java.util.List;

/**
 * One section of the edit-home screen: a key, its title, its menu items and the grid's column type.
 */
public class EditItem {
    private final String key;
    private final String title;
    private final List<MenuItem> items;
    private final int type;

    public EditItem(String key, String title, List<MenuItem> items) {
        this(key, title, items, 0);
    }

    public EditItem(String key, String title, List<MenuItem> items, int type) {
        this.key = key;
        this.title = title;
        this.items = items;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }
}

/*
 * Defines the twenty menu tiles once as constants, hands out fresh copies of them grouped into the
 * edit screen's four sections, and manages the user's home list. The home list is stored as JSON
 * under one key in private shared preferences; until something is saved, getPreferHomeList returns
 * a default set of seven tiles. addPreferHomeItem and deletePreferHomeItem each read the current
 * list, change it, and write it back only if it changed, so the first real edit turns the defaults
 * into a stored list.
 */
package com.talnobex.evcharge.ue.editHome;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu tiles grouped as the edit-home screen shows them, and the home list the user keeps
 * (stored as JSON in shared preferences; the defaults stand until the user edits it).
 */
public class MenuHelper {
    private static final String PREFS = "menuPrefer";
    private static final String KEY_HOME = "homeList";

    /**
     * MenuRecyclerGridAdapter compares item names with the literal 我的消息, which is the text passed
     * for MESSAGE here; changing one without the other hides the unread mark.
     */
    private static final MenuItem SCAN = new MenuItem(1, "扫码充电", "ic_menu_scan", "home_scan");
    private static final MenuItem MAP = new MenuItem(2, "地图找站", "ic_menu_map", "home_map");
    private static final MenuItem SEARCH = new MenuItem(3, "站点搜索", "ic_menu_search", "home_search");
    private static final MenuItem APPOINTMENT = new MenuItem(4, "预约充电", "ic_menu_appointment", "home_appointment");
    private static final MenuItem JOIN = new MenuItem(5, "申请建桩", "ic_menu_join", "home_join");
    private static final MenuItem CUSTOMER = new MenuItem(6, "大客户", "ic_menu_customer", "home_customer");
    private static final MenuItem ORDER = new MenuItem(7, "充电订单", "ic_menu_order", "home_order");
    private static final MenuItem RECORD = new MenuItem(8, "我的记录", "ic_menu_record", "home_record");
    private static final MenuItem CAR = new MenuItem(9, "我的车辆", "ic_menu_car", "home_car");
    private static final MenuItem CARD = new MenuItem(10, "实体卡", "ic_menu_card", "home_card");
    private static final MenuItem SETTING = new MenuItem(11, "充电设置", "ic_menu_setting", "home_setting");
    private static final MenuItem AUTH = new MenuItem(12, "实名认证", "ic_menu_auth", "home_auth");
    private static final MenuItem RECHARGE = new MenuItem(13, "充值中心", "ic_menu_recharge", "home_recharge");
    private static final MenuItem COUPON = new MenuItem(14, "我的卡包", "ic_menu_coupon", "home_coupon");
    private static final MenuItem INVOICE = new MenuItem(15, "发票服务", "ic_menu_invoice", "home_invoice");
    private static final MenuItem MESSAGE = new MenuItem(16, "我的消息", "ic_menu_message", "home_message");
    private static final MenuItem FAVORITE = new MenuItem(17, "我的收藏", "ic_menu_favorite", "home_favorite");
    private static final MenuItem VIOLATION = new MenuItem(18, "违章查询", "ic_menu_violation", "home_violation");
    private static final MenuItem ABOUT = new MenuItem(19, "关于我们", "ic_menu_about", "home_about");
    private static final MenuItem SERVICE_PHONE = new MenuItem(20, "联系客服", "ic_menu_phone", "home_phone");

    /**
     * Each copy goes through a Gson round trip, so callers get new MenuItem objects they can
     * change without touching the shared constants; membership checks on these lists therefore
     * rely on MenuItem.equals, not identity.
     */
    private static List<MenuItem> copy(MenuItem... items) {
        List<MenuItem> list = new ArrayList<>();
        Gson gson = new Gson();
        for (MenuItem item : items) {
            list.add(gson.fromJson(gson.toJson(item), MenuItem.class));
        }
        return list;
    }

    private static SharedPreferences prefs() {
        return TTApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static List<MenuItem> getPreferHomeList() {
        String json = prefs().getString(KEY_HOME, null);
        // No stored JSON means nothing has been saved yet, so the defaults are returned: scan,
        // map, search, recharge, order, coupon and message, in that order.
        if (json == null) {
            return copy(SCAN, MAP, SEARCH, RECHARGE, ORDER, COUPON, MESSAGE);
        }
        // Stored JSON that parses to null, such as the text null, gives an empty list, not the
        // defaults.
        List<MenuItem> list = new Gson().fromJson(json, new TypeToken<List<MenuItem>>() {}.getType());
        return list == null ? new ArrayList<MenuItem>() : list;
    }

    private static void saveHomeList(List<MenuItem> list) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read straight after sees the new list.
        prefs().edit().putString(KEY_HOME, new Gson().toJson(list)).apply();
    }

    public static void addPreferHomeItem(MenuItem item) {
        List<MenuItem> list = getPreferHomeList();
        // Duplicates are found through MenuItem.equals; adding a tile already present neither
        // reorders nor writes anything, and a new tile goes to the end.
        if (!list.contains(item)) {
            list.add(item);
            saveHomeList(list);
        }
    }

    public static void deletePreferHomeItem(MenuItem item) {
        List<MenuItem> list = getPreferHomeList();
        // remove drops only the first equal item and reports whether one was found, so nothing is
        // written for an absent tile; deleting one tile from the unsaved defaults stores the other
        // six.
        if (list.remove(item)) {
            saveHomeList(list);
        }
    }

    /**
     * Sections share tiles, such as SCAN in both this list and the my-charge list, and each call
     * builds a new list, so changes to a returned list are not kept.
     */
    public static List<MenuItem> getPreferFindPileServiceList() {
        return copy(SCAN, MAP, SEARCH, APPOINTMENT, JOIN, CUSTOMER);
    }

    public static List<MenuItem> getPreferMyChargeList() {
        return copy(SCAN, ORDER, RECORD, CAR, CARD, SETTING, AUTH);
    }

    public static List<MenuItem> getPreferPayBagServiceList() {
        return copy(RECHARGE, COUPON, INVOICE);
    }

    public static List<MenuItem> getPreferInfoList() {
        return copy(MESSAGE, FAVORITE, VIOLATION, ABOUT, SERVICE_PHONE);
    }
}

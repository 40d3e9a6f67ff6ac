/*
 * Keeps the app's station-filter options in one shared static FilterInfo and keeps that object in
 * step with one local table of BaseEntity rows per option type. initFilterInfo copies each table
 * into the shared object. updateDevice merges a FilterInfo's lists into the tables, matching rows
 * by tag: it deletes rows whose tag is gone, inserts new tags and rewrites rows that changed. The
 * init*Infos methods build default option lists from string resources, the *Sels helpers join
 * selected values into comma-separated strings, and the *Imag methods map a station's operator
 * type and status to a marker drawable id.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.BaseEntity;
import com.talnobex.evcharge.database.entity.ChargePowerInfo;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.database.entity.CityInfo;
import com.talnobex.evcharge.database.entity.IsHeight;
import com.talnobex.evcharge.database.entity.OpenAttrInfo;
import com.talnobex.evcharge.database.entity.ParkingInfo;
import com.talnobex.evcharge.database.entity.SortCondInfo;
import com.talnobex.evcharge.database.entity.UseStateInfo;
import com.talnobex.evcharge.database.entity.VoltageInfo;
import com.talnobex.evcharge.network.response.entity.FilterInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;

import java.util.ArrayList;
import java.util.List;

public class FilterUtil {

    private static final String TAG = FilterUtil.class.getSimpleName();
    /**
     * Single shared instance that initFilterInfo fills and returns and that getFilterInfo and
     * getChargeTypeNameByValue read; it is public and mutable, so any code can change its lists.
     */
    public static FilterInfo filterInfo = new FilterInfo();

    /**
     * The entity class passed in picks the table; the result holds every stored row of that class.
     */
    public static <T extends BaseEntity> List<T> getFilterItemList(Class<T> dbEntity) {
        return BaseEntity.listAll(dbEntity);
    }

    /**
     * Writes the whole list in one transaction through BaseEntity.saveInTx.
     */
    public static <T extends BaseEntity> void saveAllFilterItemList(List<T> manageInfos) {
        BaseEntity.saveInTx(manageInfos);
    }

    /**
     * Copies each item's default flag into its current state and saves the rows one by one,
     * outside a transaction.
     */
    public static <T extends BaseEntity> void resetAllFilterItemListDefState(List<T> baseEntities) {
        for (T baseEntity : baseEntities) {
            baseEntity.setState(baseEntity.isDefState());
            baseEntity.save();
        }
    }

    /**
     * manageInfos is the reference data and dbManageInfos the stored rows. dbManageInfos is edited
     * in place, so when the method returns the caller's list matches the table. Tag, name, value,
     * image URL and alias on the incoming items must be non-null, because equals is called on
     * them.
     */
    public static <T extends BaseEntity> void updateAllFilterItemList(List<T> manageInfos, List<T> dbManageInfos,
                                                                      boolean isSynSelState) {
        // 与网络数据库中的数据进行比较，以网络为准
        String tag = null;
        // A null or empty stored list skips the merge and goes to the bulk save in the else
        // branch.
        if (dbManageInfos != null && dbManageInfos.size() > 0) {
            // 先清除本地冗余的数据
            for (int i = 0, len = dbManageInfos.size(); i < len; i++) {
                BaseEntity dbManageInfo = dbManageInfos.get(i);
                // The stored row is kept only if some incoming item has the same tag.
                tag = dbManageInfo.getTag();
                boolean existed = false;
                for (BaseEntity manageInfo : manageInfos) {
                    if (manageInfo.getTag().equals(tag)) {
                        existed = true;
                        break;
                    }
                }

                if (!existed) {
                    // After a removal the next element moves into slot i, so i and len are both
                    // decremented. Example: stored A,B,C and incoming A,C. At i=1, B is deleted,
                    // the list becomes A,C, i steps back to 0 and then advances to 1 to check C,
                    // and len is now 2.
                    i--;
                    len--;
                    dbManageInfo.delete();
                    dbManageInfos.remove(dbManageInfo);
                }
            }

            // Counts the position of manageInfo in manageInfos, so manageInfos.get(index) below is
            // the same object as manageInfo.
            int index = 0;
            for (T manageInfo : manageInfos) {
                // 虚拟数据库中没有的就执行插入操作
                boolean existed = false;
                // Second pass: each incoming item is looked up among the stored rows that survived
                // the first pass.
                for (BaseEntity dbManageInfo : dbManageInfos) {
                    if (manageInfo.getTag().equals(dbManageInfo.getTag())) {
                        // The row is written only when name, value, image URL, alias, image
                        // resource, state or max charge time differs. Identical rows cause no
                        // database write.
                        existed = true;

                        // 如果虚拟数据库中有，则将虚拟数据库中的数据覆盖更新掉
                        if (!(manageInfo.getName().equals(dbManageInfo.getName()) &&
                                manageInfo.getValue().equals(dbManageInfo.getValue()) &&
                                manageInfo.getImgUrl().equals(dbManageInfo.getImgUrl()) &&
                                manageInfo.getAlias().equals(dbManageInfo.getAlias()) &&
                                manageInfo.getImgRes() == dbManageInfo.getImgRes() &&
                                manageInfo.isState() == dbManageInfo.isState()
                                && manageInfo.getMaxChargeTime() == dbManageInfo.getMaxChargeTime())) {
                            // 如果需要同步选中状态
                            if (isSynSelState) {
                                // State is copied only when isSynSelState is true; otherwise the
                                // stored selection is kept. A difference in state alone still
                                // leads to the save below. Every caller in this class passes true.
                                dbManageInfo.setState(manageInfo.isState());
                            }

                            dbManageInfo.setAlias(manageInfo.getAlias());
                            dbManageInfo.setImgUrl(manageInfo.getImgUrl());
                            dbManageInfo.setName(manageInfo.getName());
                            dbManageInfo.setValue(manageInfo.getValue());
                            dbManageInfo.setMaxChargeTime(manageInfo.getMaxChargeTime());
                            // An incoming image resource of 0 or less leaves the stored resource
                            // id unchanged.
                            if (manageInfo.getImgRes() > 0)
                                dbManageInfo.setImgRes(manageInfo.getImgRes());
                            dbManageInfo.save();
                        }
                        // Stops at the first stored row with this tag, so only that row is
                        // updated.
                        break;
                    }
                }

                // An unmatched item is saved as a new row and appended to dbManageInfos. A later
                // incoming item with the same tag then matches this appended object instead of
                // being inserted again.
                if (!existed) {
                    manageInfos.get(index).save();
                    dbManageInfos.add(manageInfos.get(index));
                }

                index++; // 递加角标，表示第几个数据
            }
        } else {
            // With no stored rows, every incoming item is saved in one transaction and a non-null
            // dbManageInfos is refilled with them.
            FilterUtil.saveAllFilterItemList(manageInfos);
            if (dbManageInfos != null) {
                dbManageInfos.clear();
                dbManageInfos.addAll(manageInfos);
            }
        }
    }

    /**
     * Only charge powers, charge types, use states and open attributes are written, as JSON, under
     * the keys power, type, state and attr. commit writes synchronously before the method returns.
     */
    public static void saveDeviceSharedPref(Context context, FilterInfo info) {
        SharedPreferences sp = context.getSharedPreferences("filterInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("power", GsonHelper.getGson().toJson(info.getChargePowers()));
        editor.putString("type", GsonHelper.getGson().toJson(info.getChargeTypes()));
        editor.putString("state", GsonHelper.getGson().toJson(info.getUseStates()));
        editor.putString("attr", GsonHelper.getGson().toJson(info.getOpenAttrs()));
        editor.commit();
    }

    /**
     * Removes every key in the same "filterInfo" preference file, synchronously.
     */
    public static void clearFilterInfoSharedPref(Context context) {
        SharedPreferences sp = context.getSharedPreferences("filterInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * Each init method returns a new list that is not saved here; this one has a single entry
     * labelled with the not_limit_text string.
     */
    public static List<VoltageInfo> initVoltageInfos(Context context) {
        List<VoltageInfo> voltageInfoList = new ArrayList<VoltageInfo>();
        voltageInfoList.add(new VoltageInfo("", context.getString(R.string.not_limit_text),
                                            "", "", true, "", 0));

        return voltageInfoList;
    }

    /**
     * Two sort options, labelled by distance and by power, with ids "1" and "3"; only the first
     * has its boolean flag set to true.
     */
    public static List<SortCondInfo> initSortCondInfos(Context context) {
        List<SortCondInfo> sortCondInfoList = new ArrayList<SortCondInfo>();
        sortCondInfoList.add(new SortCondInfo("1", context.getString(R.string.sort_dis_text),
                                              "1", "", true, "", 0));
        sortCondInfoList.add(new SortCondInfo("3", context.getString(R.string.sort_power_text),
                                              "3", "", false, "", 0));
        return sortCondInfoList;
    }

    /**
     * The second city entry is the only one that carries the string "440400" and has its boolean
     * flag set to true.
     */
    public static List<CityInfo> initCityInfos(Context context) {
        List<CityInfo> CityInfos = new ArrayList<CityInfo>();
        CityInfos.add(new CityInfo("0", context.getString(R.string.default_all_city),
                                   "", "", false, "", 0));
        CityInfos.add(new CityInfo("1", context.getString(R.string.default_city),
                                   "440400", "", true, "", 0));
        return CityInfos;
    }

    /**
     * Two use-state entries whose third arguments are "1" and "0"; only the first has its flag set
     * to true.
     */
    public static List<UseStateInfo> initUseStateInfos(Context context) {
        List<UseStateInfo> CityInfos = new ArrayList<UseStateInfo>();
        CityInfos.add(new UseStateInfo("1", context.getString(R.string.filter_use_text),
                                       "1", "", true, "", 0));
        CityInfos.add(new UseStateInfo("2", context.getString(R.string.filter_unuse_text),
                                       "0", "", false, "", 0));
        return CityInfos;
    }

    /**
     * Five parking entries, all with their flag set to true.
     */
    public static List<ParkingInfo> initParkingInfos(Context context) {
        List<ParkingInfo> CityInfos = new ArrayList<ParkingInfo>();
        CityInfos.add(new ParkingInfo("1", context.getString(R.string.filter_parking_text2),
                                       "1", "", true, "", 0));
        CityInfos.add(new ParkingInfo("2", context.getString(R.string.filter_parking_text1),
                                       "0", "", true, "", 0));
        CityInfos.add(new ParkingInfo("3", context.getString(R.string.filter_parking_text3),
                                      "2", "", true, "", 0));
        CityInfos.add(new ParkingInfo("4", context.getString(R.string.filter_parking_text4),
                                      "3", "", true, "", 0));
        CityInfos.add(new ParkingInfo("5", context.getString(R.string.filter_parking_text5),
                                      "4", "", true, "", 0));
        return CityInfos;
    }

    /**
     * Two height entries, both with their flag set to true.
     */
    public static List<IsHeight> initHeightInfos(Context context) {
        List<IsHeight> CityInfos = new ArrayList<IsHeight>();
        CityInfos.add(new IsHeight("1", context.getString(R.string.filter_height_text1),
                                       "0", "", true, "", 0));
        CityInfos.add(new IsHeight("2", context.getString(R.string.filter_height_text2),
                                       "1", "", true, "", 0));
        return CityInfos;
    }


    /**
     * Three open-attribute entries, all with their flag set to true.
     */
    public static List<OpenAttrInfo> initOpenAttrInfos(Context context) {
        List<OpenAttrInfo> CityInfos = new ArrayList<OpenAttrInfo>();
        CityInfos.add(new OpenAttrInfo("1", context.getString(R.string.filter_public_text),
                                       "1", "", true, "", 0));
        CityInfos.add(new OpenAttrInfo("2", context.getString(R.string.filter_private_text),
                                       "0", "", true, "", 0));
        CityInfos.add(new OpenAttrInfo("3", context.getString(R.string.public_text1),
                                       "2", "", true, "", 0));
        return CityInfos;
    }

    /**
     * Each of the nine tables replaces the contents of the matching list only when it returns
     * rows. An empty or null result leaves that list as it was. The list objects themselves are
     * kept, so references held elsewhere see the new rows.
     */
    public static FilterInfo initFilterInfo() {

        List<ChargePowerInfo> chargePowerInfos = FilterUtil.getFilterItemList(ChargePowerInfo.class);
        if (chargePowerInfos != null && chargePowerInfos.size() > 0) {
            filterInfo.getChargePowers().clear();
            filterInfo.getChargePowers().addAll(chargePowerInfos);
        }

        List<ChargeTypeInfo> chargeTypeInfos = FilterUtil.getFilterItemList(ChargeTypeInfo.class);
        if (chargeTypeInfos != null && chargeTypeInfos.size() > 0) {
            filterInfo.getChargeTypes().clear();
            filterInfo.getChargeTypes().addAll(chargeTypeInfos);
        }

        List<VoltageInfo> voltageInfoList = FilterUtil.getFilterItemList(VoltageInfo.class);
        if (voltageInfoList != null && voltageInfoList.size() > 0) {
            filterInfo.getVoltageInfos().clear();
            filterInfo.getVoltageInfos().addAll(voltageInfoList);
        }

        List<SortCondInfo> sortCondInfoList = FilterUtil.getFilterItemList(SortCondInfo.class);
        if (sortCondInfoList != null && sortCondInfoList.size() > 0) {
            filterInfo.getSortConds().clear();
            filterInfo.getSortConds().addAll(sortCondInfoList);
        }

        List<UseStateInfo> useStateInfoList = FilterUtil.getFilterItemList(UseStateInfo.class);
        if (useStateInfoList != null && useStateInfoList.size() > 0) {
            filterInfo.getUseStates().clear();
            filterInfo.getUseStates().addAll(useStateInfoList);
        }

        List<OpenAttrInfo> openAttrInfoList = FilterUtil.getFilterItemList(OpenAttrInfo.class);
        if (openAttrInfoList != null && openAttrInfoList.size() > 0) {
            filterInfo.getOpenAttrs().clear();
            filterInfo.getOpenAttrs().addAll(openAttrInfoList);
        }

        List<CityInfo> cityInfos = FilterUtil.getFilterItemList(CityInfo.class);
        if (cityInfos != null && cityInfos.size() > 0) {
            filterInfo.getCityInfos().clear();
            filterInfo.getCityInfos().addAll(cityInfos);
        }

        List<ParkingInfo> parkingInfos = FilterUtil.getFilterItemList(ParkingInfo.class);
        if (parkingInfos != null && parkingInfos.size() > 0) {
            filterInfo.getParkingInfos().clear();
            filterInfo.getParkingInfos().addAll(parkingInfos);
        }


        List<IsHeight> isHeights = FilterUtil.getFilterItemList(IsHeight.class);
        if (isHeights != null && isHeights.size() > 0) {
            filterInfo.getIsHeights().clear();
            filterInfo.getIsHeights().addAll(isHeights);
        }

        return filterInfo;
    }

    /**
     * Returns the shared instance as it is, without reloading from the database.
     */
    public static FilterInfo getFilterInfo() {
        return filterInfo;
    }

    /**
     * Runs the merge for nine types, each against a fresh read of its table and always syncing
     * selection state. The lists read here are discarded, so the net effect is on the database
     * only.
     */
    public static void updateDevice(FilterInfo filterInfo) {
        FilterUtil.updateAllFilterItemList(filterInfo.getChargePowers(),
                                           FilterUtil.getFilterItemList(ChargePowerInfo.class), true);

        FilterUtil.updateAllFilterItemList(filterInfo.getChargeTypes(),
                                           FilterUtil.getFilterItemList(ChargeTypeInfo.class), true);

        FilterUtil.updateAllFilterItemList(filterInfo.getUseStates(),
                                           FilterUtil.getFilterItemList(UseStateInfo.class), true);

        FilterUtil.updateAllFilterItemList(filterInfo.getOpenAttrs(),
                                           FilterUtil.getFilterItemList(OpenAttrInfo.class), true);

        FilterUtil.updateAllFilterItemList(filterInfo.getSortConds(),
                                           FilterUtil.getFilterItemList(SortCondInfo.class), true);

        FilterUtil.updateAllFilterItemList(filterInfo.getVoltageInfos(),
                                           FilterUtil.getFilterItemList(VoltageInfo.class), true);

        FilterUtil.updateAllFilterItemList(filterInfo.getCityInfos(),
                                           FilterUtil.getFilterItemList(CityInfo.class), true);

        FilterUtil.updateAllFilterItemList(filterInfo.getIsHeights(),
                                           FilterUtil.getFilterItemList(IsHeight.class), true);

        FilterUtil.updateAllFilterItemList(filterInfo.getParkingInfos(),
                                           FilterUtil.getFilterItemList(ParkingInfo.class), true);

        // These lines log the passed city list and the stored city rows, and only in debug mode,
        // through LogUtils.
        LogUtils.i(TAG, "1*******" + GsonHelper.getGson().toJson(filterInfo.getCityInfos()));
        LogUtils.i(TAG, "2*******" + GsonHelper.getGson().toJson(
                FilterUtil.getFilterItemList(CityInfo.class)));
    }

    /**
     * Restores default selection for seven of the lists; the parking and height lists keep their
     * current state.
     */
    public static void resetDeviceDefState(FilterInfo filterInfo) {
        FilterUtil.resetAllFilterItemListDefState(filterInfo.getChargePowers());

        FilterUtil.resetAllFilterItemListDefState(filterInfo.getChargeTypes());

        FilterUtil.resetAllFilterItemListDefState(filterInfo.getUseStates());

        FilterUtil.resetAllFilterItemListDefState(filterInfo.getOpenAttrs());

        FilterUtil.resetAllFilterItemListDefState(filterInfo.getSortConds());

        FilterUtil.resetAllFilterItemListDefState(filterInfo.getVoltageInfos());

        FilterUtil.resetAllFilterItemListDefState(filterInfo.getCityInfos());
    }

    /**
     * Types 1 to 4 map only the status. Any other type goes to getNewYiChongDianImag, which needs
     * a non-null item; markerImgType is passed along but that method does not read it.
     */
    public static int getMarkerImgInfoByValue(int type, int status, StationItem item, String markerImgType) {
        switch (type) {
            case 1:
                return getGuoJiaDianWangImag(status);

            case 2:
                return getTeLaiDianImag(status);

            case 3:
                return getXingXingImag(status);

            case 4:
                return getOtherImag(status);

            default:
                return getNewYiChongDianImag(status, item, markerImgType);

        }
    }

    /**
     * markerImgType must be non-null. "true" picks the activity variants. In both sets, status 1
     * gives green, 2 gives blue1, 3 or 4 gives red, and any other status gives blue.
     */
    public static int getYiChongDianImag(int status, String markerImgType) {
        if (markerImgType.equals("true")) {
            if (status == 1) {
                return R.drawable.ic_add_yichongdian_activity_green;
            } else if (status == 2) {
                return R.drawable.ic_add_yichongdian_activity_blue1;
            } else if (status == 3 || status == 4) {
                return R.drawable.ic_add_yichongdian_activity_red;
            }
            return R.drawable.ic_add_yichongdian_blue;
        }

        if (status == 1) {
            return R.drawable.ic_add_yichongdian_green;
        } else if (status == 2) {
            return R.drawable.ic_add_yichongdian_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_yichongdian_red;
        }

        return R.drawable.ic_add_yichongdian_blue;
    }



    /**
     * Status 99 (orange) and status 4 (gray) are checked before the pile status. Pile status 1
     * selects the green family, 2 the blue family, and anything else gray. Within a family, a
     * parking fee exactly "0.0" adds p and a discount "1" adds c. Example: pile status 2, fee
     * "0.0" and discount "1" give blue_cp; a fee of "0" or null gives blue_c.
     */
    public static int getNewYiChongDianImag(int status, StationItem item, String markerImgType) {
        int pileInfoStatus = item.getPileInfoStatus2();
        String PKfree = item.getParkingFees();
        // A null discount becomes "", so the equals checks below cannot throw.
        String P = item.getCorDiscount() == null ? "" : item.getCorDiscount(); //是否可优惠
        if (status == 99) {
            return R.drawable.ic_yichongidan_orange;
        } else if (status == 4) {
            return R.drawable.ic_yichongidan_gray;
        } else if (pileInfoStatus == 1) {
            if (PKfree != null) {
                if (PKfree.equals("0.0")) {

                    if (P.equals("1")) {
                        return R.drawable.ic_yichongidan_green_cp;
                    } else {
                        return R.drawable.ic_yichongidan_green_p;
                    }

                } else {
                    if (P.equals("1")) {
                        return R.drawable.ic_yichongidan_green_c;
                    } else {
                        return R.drawable.ic_yichongidan_green;
                    }
                }
            } else {
                if (P.equals("1")) {
                    return R.drawable.ic_yichongidan_green_c;
                } else {
                    return R.drawable.ic_yichongidan_green;
                }
            }
        }

        else if (pileInfoStatus == 2) {
            if (PKfree != null) {
                if (PKfree.equals("0.0")) {//停车费是0

                    if (P.equals("1")) {
                        return R.drawable.ic_yichongidan_blue_cp;
                    } else {
                        return R.drawable.ic_yichongidan_blue_p;
                    }

                } else {
                    if (P.equals("1")) {
                        return R.drawable.ic_yichongidan_blue_c;
                    } else {
                        return R.drawable.ic_yichongidan_blue;
                    }
                }
            } else {
                if (P.equals("1")) {
                    return R.drawable.ic_yichongidan_blue_c;
                } else {
                    return R.drawable.ic_yichongidan_blue;
                }
            }
        }
        return R.drawable.ic_yichongidan_gray;
    }

    /**
     * Linear search of the shared charge types by value, returning the first match's name. It
     * returns "" when nothing matches, including while the shared list is still empty or when
     * typeValue is null.
     */
    public static String getChargeTypeNameByValue(String typeValue) {
        List<ChargeTypeInfo> chargeTypeInfos = FilterUtil.getFilterInfo().getChargeTypes();
        for (ChargeTypeInfo chargeType : chargeTypeInfos) {
            if (chargeType.getValue().equals(typeValue)) {
                return chargeType.getName();
            }
        }

        return "";
    }

    /**
     * A comma is added only after a value is already present. Example: states false,true,true with
     * values a,b,c give "b,c". With nothing selected, or a null or empty list, the result is "".
     */
    public static <T extends BaseEntity> String getBaseEntitySels(ArrayList<T> baseEntities) {
        String selValue = "";
        if (baseEntities != null && baseEntities.size() > 0) {
            for (int i = 0, len = baseEntities.size(); i < len; i++) {
                BaseEntity filterItemInfo = baseEntities.get(i);
                if (filterItemInfo.isState()) {
                    if (i != 0 && !selValue.equals("")) {
                        selValue += ",";
                    }
                    selValue += filterItemInfo.getValue();
                }
            }
        }
        return selValue;
    }

    /**
     * Returns "" when every item is selected or the list is null or empty. Example: true,false
     * with values a,b give "a". When no item is selected the result is also "".
     */
    public static <T extends BaseEntity> String getBaseEntityPileSels(ArrayList<T> baseEntities) {
        String selValue = "";
        boolean isSelAll = true;
        if (baseEntities != null && baseEntities.size() > 0) {
            for (int i = 0, len = baseEntities.size(); i < len; i++) {
                BaseEntity filterItemInfo = baseEntities.get(i);
                if (filterItemInfo.isState()) {
                    if (i != 0 && !selValue.equals("")) {
                        selValue += ",";
                    }
                    selValue += filterItemInfo.getValue();
                } else {
                    isSelAll = false;
                }
            }
        }
        //如果全部选中时，不需要记录，否则会记录值
        return isSelAll ? "" : selValue;
    }

    /**
     * A null or empty list counts as all selected and returns true.
     */
    public static <T extends BaseEntity> boolean checkAllSel(ArrayList<T> baseEntities) {
        if (baseEntities != null && baseEntities.size() > 0) {
            for (int i = 0, len = baseEntities.size(); i < len; i++) {
                BaseEntity filterItemInfo = baseEntities.get(i);
                if (!filterItemInfo.isState()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Status 1 gives green, 2 gives blue1, 3 or 4 gives red, and any other status gives blue; the
     * three methods below follow the same mapping.
     */
    public static int getGuoJiaDianWangImag(int status) {
        if (status == 1) {
            return R.drawable.ic_add_guojia_green;
        } else if (status == 2) {
            return R.drawable.ic_add_guojia_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_guojia_red;
        }
        return R.drawable.ic_add_guojia_blue;
    }

    public static int getTeLaiDianImag(int status) {
        if (status == 1) {
            return R.drawable.ic_add_teld_green;
        } else if (status == 2) {
            return R.drawable.ic_add_teld_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_teld_red;
        }
        return R.drawable.ic_add_teld_blue;
    }

    public static int getOtherImag(int status) {
        if (status == 1) {
            return R.drawable.ic_add_other_green;
        } else if (status == 2) {
            return R.drawable.ic_add_other_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_other_red;
        }
        return R.drawable.ic_add_other_blue;
    }

    public static int getXingXingImag(int status) {
        if (status == 1) {
            return R.drawable.ic_add_xin_green;
        } else if (status == 2) {
            return R.drawable.ic_add_xin_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_xin_red;
        }
        return R.drawable.ic_add_xin_blue;
    }

}

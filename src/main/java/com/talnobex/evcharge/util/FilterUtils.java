/*
 * Keeps filter options in three places: one static FilterInfo shared by all callers, one Sugar ORM
 * table per option category, and a private "filterInfo" SharedPreferences file. syncFilterInfo
 * merges new option lists into the tables by tag through syncEntities. reloadFilterInfo copies the
 * table rows back into the shared FilterInfo, so it should run after a sync for the in-memory
 * lists to match storage. The join helpers turn checked items into comma-separated values, the
 * create*Options methods build default lists, and the icon methods map operator and status codes
 * to drawable resource IDs.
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
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

public class FilterUtils {
    private static final String TAG = FilterUtils.class.getSimpleName();
    /**
     * Shared by every caller in the process: reloadFilterInfo refills its lists in place, and
     * getFilterInfo and getChargeTypeName read from it, so a change made by one caller is seen by
     * all.
     */
    public static FilterInfo filterInfo = new FilterInfo();

    /**
     * 同步实体列表
     *
     * @param filterInfos        筛选条件列表
     * @param filterInfoDatabase 本地数据库里对应的筛选条件列表
     * @param isSyncChecked      是否同步条目的选中状态
     */
    public static <T extends BaseEntity> void syncEntities(List<T> filterInfos, List<T> filterInfoDatabase, boolean isSyncChecked) {
        // Entries are matched by tag. Local tags missing from the new list are deleted, matching
        // entries are updated, and new tags are saved and appended, so afterwards
        // filterInfoDatabase mirrors filterInfos by tag.
        if (filterInfoDatabase != null && filterInfoDatabase.size() > 0) {  // 若数据库中有数据条目

            // 删除本地多余值
            int size = filterInfoDatabase.size();
            // size is a local copy, and both it and i step back on a removal because remove shifts
            // the next entry into slot i. E.g. local tags A,B,C against new B,D: A is removed at
            // i=0, i becomes -1, B is then read at i=0, and C is removed later, leaving B.
            for (int i = 0; i < size; i++) {
                BaseEntity temp = filterInfoDatabase.get(i);
                boolean isHave = false;  // 本地条目若新列表中没有，则需要删除本地条目
                for (BaseEntity filterInfo1 : filterInfos) {
                    if (filterInfo1.getTag().equals(temp.getTag())) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    i--;
                    size--;
                    // The row is deleted from storage and also dropped from the in-memory list, so
                    // the update pass below cannot match a deleted entity.
                    temp.delete();
                    filterInfoDatabase.remove(temp);
                }
            }

            // 更新新列表的值到本地数据库
            int index = 0;
            for (T filterInfo : filterInfos) {
                boolean updateNeeded = true;
                for (BaseEntity entity : filterInfoDatabase) {
                    if (filterInfo.getTag().equals(entity.getTag())) {
                        // Every synced field, the checked state included, must match for the row
                        // to be skipped. A difference in state alone still leads to a save, but
                        // with isSyncChecked false the stored state is kept.
                        if (filterInfo.getName().equals(entity.getName()) && filterInfo.getValue().equals(entity.getValue())
                                && filterInfo.getImgUrl().equals(entity.getImgUrl()) && filterInfo.getAlias().equals(entity.getAlias())
                                && filterInfo.getImgRes() == entity.getImgRes() && filterInfo.isState() == entity.isState()
                                && filterInfo.getMaxChargeTime() == entity.getMaxChargeTime()) {
                            updateNeeded = false;  // 若需要更新的内容都没有改变，则不再更新该项
                            break;
                        }
                        if (isSyncChecked) entity.setState(filterInfo.isState());
                        entity.setAlias(filterInfo.getAlias());
                        entity.setImgUrl(filterInfo.getImgUrl());
                        entity.setName(filterInfo.getName());
                        entity.setValue(filterInfo.getValue());
                        entity.setMaxChargeTime(filterInfo.getMaxChargeTime());
                        // An image resource of 0 or less in the new item keeps the locally stored
                        // one rather than overwriting it.
                        if (filterInfo.getImgRes() > 0) {
                            entity.setImgRes(filterInfo.getImgRes());
                        }
                        entity.save();
                        updateNeeded = false;
                        break;
                    }
                }
                // New items are appended to filterInfoDatabase. If filterInfos holds the same tag
                // twice, the second one therefore matches the first one's saved entity and updates
                // it instead of adding another row.
                if (updateNeeded) {  // 新列表有本地没有的数据就进来
                    filterInfos.get(index).save();
                    filterInfoDatabase.add(filterInfos.get(index));
                }
                index++;
            }
        } else {  // 若本地数据库中无数据，直接将新列表保存到数据库中
            // With no local rows, the whole new list is saved in one transaction and the caller's
            // list is replaced by it.
            saveEntities(filterInfos);
            if (filterInfoDatabase != null) filterInfoDatabase.clear();
            filterInfoDatabase.addAll(filterInfos);
        }
    }

    /**
     * 同步筛选信息
     *
     * @param filterInfo 筛选信息
     */
    public static void syncFilterInfo(FilterInfo filterInfo) {
        // Each category is merged against a fresh query of its table, with checked states synced
        // too. The queried list is not kept afterwards, so the lasting effect is on what is
        // persisted, not on the shared filterInfo.
        syncEntities(filterInfo.getChargePowers(), listAll(ChargePowerInfo.class), true);
        syncEntities(filterInfo.getChargeTypes(), listAll(ChargeTypeInfo.class), true);
        syncEntities(filterInfo.getUseStates(), listAll(UseStateInfo.class), true);
        syncEntities(filterInfo.getOpenAttrs(), listAll(OpenAttrInfo.class), true);
        syncEntities(filterInfo.getSortConds(), listAll(SortCondInfo.class), true);
        syncEntities(filterInfo.getVoltageInfos(), listAll(VoltageInfo.class), true);
        syncEntities(filterInfo.getCityInfos(), listAll(CityInfo.class), true);
        syncEntities(filterInfo.getIsHeights(), listAll(IsHeight.class), true);
        syncEntities(filterInfo.getParkingInfos(), listAll(ParkingInfo.class), true);

       // Logs the incoming city list, then a new query of the city table, which shows what the
       // merge persisted.
       LogUtils.d(TAG, "1*******" + GsonHelper.getGson().toJson(filterInfo.getCityInfos()));
       LogUtils.d(TAG, "2*******" + GsonHelper.getGson().toJson(listAll(CityInfo.class)));
    }

    /**
     * 所有条目是否选中
     *
     * @param list 列表
     * @return 所有条目是否选中
     */
    public static <T extends BaseEntity> boolean isAllChecked(ArrayList<T> list) {
        // A null or empty list counts as all checked and returns true.
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (!list.get(i).isState()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 清除筛选信息
     */
    public static void clearFilterPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("filterInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously, so the preferences file is already empty when this method
        // returns.
        editor.commit();
    }

    /**
     * 若列表不是全部选择，则拼接选中的值，用逗号分隔开，否者值为空
     *
     * @param list 列表
     * @return 拼接的值，逗号分隔开
     */
    public static <T extends BaseEntity> String joinValuesIfNotAllChecked(ArrayList<T> list) {
        // E.g. states true,false,true with values 1,2,3 give "1,3". All checked gives "", and none
        // checked also gives "" because result stays empty; a null or empty list gives "".
        if (list != null && list.size() > 0) {
            int size = list.size();
            String result = "";
            boolean allChecked = true;
            BaseEntity temp;
            for (int i = 0; i < size; i++) {
                temp = list.get(i);
                if (temp.isState()) {
                    // A comma is added only once result already holds text, so unchecked leading
                    // items leave no leading comma; a checked item with an empty value leaves
                    // result empty and the next value gets no comma.
                    if (i != 0 && !result.equals("")) {
                        result += ",";
                    }
                    result += temp.getValue();
                } else {
                    allChecked = false;
                }
            }
            return allChecked ? "" : result;
        }
        return "";
    }

    /**
     * 拼接所有选中的值，用逗号分隔开
     *
     * @param list 列表
     * @return 拼接的值，逗号分隔开
     */
    public static <T extends BaseEntity> String joinCheckedValues(ArrayList<T> list) {
        // Unlike joinValuesIfNotAllChecked, a fully checked list returns every value, e.g. three
        // checked items 1,2,3 give "1,2,3". A null or empty list gives "".
        if (list != null && list.size() > 0) {
            int size = list.size();
            String result = "";
            BaseEntity temp;
            for (int i = 0; i < size; i++) {
                temp = list.get(i);
                if (temp.isState()) {
                    if (i != 0 && !result.equals("")) {
                        result += ",";
                    }
                    result += temp.getValue();
                }
            }
            return result;
        }
        return "";
    }

    /**
     * 根据编码获取充电类型名称
     *
     * @param value 编码
     * @return 充电类型名称
     */
    public static String getChargeTypeName(String value) {
        // Searches the shared filterInfo, so names are found only after its charge types have been
        // filled, e.g. by reloadFilterInfo. With no match it returns "".
        for (ChargeTypeInfo chargeTypeInfo : filterInfo.getChargeTypes()) {
            if (chargeTypeInfo.getValue().equals(value)) {
                return chargeTypeInfo.getName();
            }
        }
        return "";
    }

    /**
     * 获取筛选信息
     *
     * @return 筛选信息
     */
    public static FilterInfo getFilterInfo() {
        return filterInfo;
    }

    /**
     * 获取运营商图标资源ID
     *
     * @param companyId 运营商ID
     * @param status    充电桩状态
     * @return 图标资源ID
     */
    public static int getPileIcon(int companyId, int status, StationItem stationItem,String isDiscount) {
        // Company IDs 1 to 4 pick a fixed icon set that depends only on status. Any other ID goes
        // to the default icon method, which is the only branch that reads stationItem.
        switch (companyId) {
            case 1:
                return getGuojiaIcon(status);
            case 2:
                return getTeldIcon(status);
            case 3:
                return getXinIcon(status);
            case 4:
                return getOtherIcon(status);
            default:
                return getDefaultPileIcon(status,stationItem,isDiscount);
        }
    }

    /**
     * 获取未知运营商桩图标资源ID
     */
    public static int getDefaultPileIcon(int status, StationItem stationItem,String isDiscount) {
        // stationItem must be non-null, since its getters are called before any status check.
        int pileInfoStatus = stationItem.getPileInfoStatus2();
        String parkingFees = stationItem.getParkingFees();
        // A null discount flag is treated as "" and so never matches "1".
        String corDiscount = stationItem.getCorDiscount() == null ? "" : stationItem.getCorDiscount();

        // status 99 and 4 take priority over the station's own status. After them, pileInfoStatus
        // 1 selects green icons, 2 selects blue ones, and any other value gray.
        if (status == 99) {
            return R.drawable.ic_yichongidan_orange;
        } else if (status == 4) {
            return R.drawable.ic_yichongidan_gray;
        } else if (pileInfoStatus == 1) {
            // Within a color, parkingFees equal to the exact string "0.0" selects the p variant
            // and corDiscount "1" the c variant. A null fee or any other string, such as "0",
            // takes the non-p branch. E.g. pileInfoStatus 2, fees "0.0" and discount "1" give
            // ic_yichongidan_blue_cp.
            if (parkingFees != null){
                if (parkingFees.equals("0.0")){
                    if (corDiscount.equals("1")){
                        return R.drawable.ic_yichongidan_green_cp; //绿色 c p
                    }else {
                        return R.drawable.ic_yichongidan_green_p; //绿色 p
                    }
                }else {
                    if (corDiscount.equals("1")){
                        return R.drawable.ic_yichongidan_green_c; //绿色 c
                    }else {
                        return R.drawable.ic_yichongidan_green;
                    }
                }
            }else {
                if (corDiscount.equals("1")){
                    return R.drawable.ic_yichongidan_green_c; //绿色 c
                }else {
                    return R.drawable.ic_yichongidan_green;
                }

            }
        } else if (pileInfoStatus == 2) {
            if (parkingFees != null){
                if (parkingFees.equals("0.0")){
                    if (corDiscount.equals("1")){
                        return R.drawable.ic_yichongidan_blue_cp; //蓝色 c p
                    }else {
                        return R.drawable.ic_yichongidan_blue_p; //蓝色 p
                    }
                }else {
                    if (corDiscount.equals("1")){
                        return R.drawable.ic_yichongidan_blue_c; //蓝色 c
                    }else {
                        return R.drawable.ic_yichongidan_blue;
                    }
                }
            }else {
                if (corDiscount.equals("1")){
                    return R.drawable.ic_yichongidan_blue_c; //蓝色 c
                }else {
                    return R.drawable.ic_yichongidan_blue;
                }
            }
        }
        // Reached for any pileInfoStatus other than 1 or 2 when status is neither 99 nor 4.
        return R.drawable.ic_yichongidan_gray;
    }

    /**
     * 获取其他图片
     */
    public static int getOtherIcon(int status) {
        // The three operator helpers below use the same mapping: status 1 green, 2 blue1, 3 or 4
        // red, and every other value, including 0 and negatives, the plain blue icon.
        if (status == 1) {
            return R.drawable.ic_add_other_green;
        } else if (status == 2) {
            return R.drawable.ic_add_other_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_other_red;
        } else {
            return R.drawable.ic_add_other_blue;
        }
    }

    /**
     * 获取xin运营商图标
     */
    public static int getXinIcon(int status) {
        if (status == 1) {
            return R.drawable.ic_add_xin_green;
        } else if (status == 2) {
            return R.drawable.ic_add_xin_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_xin_red;
        } else {
            return R.drawable.ic_add_xin_blue;
        }
    }

    /**
     * 获取国家电网图标
     */
    public static int getGuojiaIcon(int status) {
        if (status == 1) {
            return R.drawable.ic_add_guojia_green;
        } else if (status == 2) {
            return R.drawable.ic_add_guojia_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_guojia_red;
        } else {
            return R.drawable.ic_add_guojia_blue;
        }
    }

    /**
     * 获取特来电图标
     */
    public static int getTeldIcon(int status) {
        if (status == 1) {
            return R.drawable.ic_add_teld_green;
        } else if (status == 2) {
            return R.drawable.ic_add_teld_blue1;
        } else if (status == 3 || status == 4) {
            return R.drawable.ic_add_teld_red;
        } else {
            return R.drawable.ic_add_teld_blue;
        }
    }

    /**
     * 获取添加充电桩图标
     */
    public static int getAddPileIcon(int status,String isDiscount) {
        // isDiscount must be non-null and exactly "true" (case-sensitive) to select the activity
        // icons for status 1 to 4. Other statuses get ic_add_yichongdian_blue in both branches.
        if (isDiscount.equals("true")){
            if (status == 1) {
                return R.drawable.ic_add_yichongdian_activity_green;
            } else if (status == 2) {
                return R.drawable.ic_add_yichongdian_activity_blue1;
            }else if (status == 3 || status == 4) {
                return R.drawable.ic_add_yichongdian_activity_red;
            }else {
                return R.drawable.ic_add_yichongdian_blue;
            }
        }else {
            if (status == 1) {
                return R.drawable.ic_add_yichongdian_green;
            } else if (status == 2) {
                return R.drawable.ic_add_yichongdian_blue1;
            }else if (status == 3 || status == 4) {
                return R.drawable.ic_add_yichongdian_red;
            }else {
                return R.drawable.ic_add_yichongdian_blue;
            }
        }

    }

    /**
     * 创建城市选项
     *
     * @return 城市选项列表
     */
    public static List<CityInfo> createCityOptions(Context context) {
        // Each create*Options method returns a new mutable list on every call, so a caller may
        // save or edit it without affecting later calls.
        List<CityInfo> list = new ArrayList<>();
        list.add(new CityInfo("0", context.getString(R.string.default_all_city), "", "", false, "", 0));
        list.add(new CityInfo("1", context.getString(R.string.default_city), "440400", "", true, "", 0));
        return list;
    }

    /**
     * 重新加载筛选信息
     *
     * @return 筛选信息
     */
    public static FilterInfo reloadFilterInfo() {
        List<ChargePowerInfo> chargePowers = listAll(ChargePowerInfo.class);
        // For each category, an empty table leaves the shared list as it was, so earlier or
        // default values survive. Otherwise the list is cleared and refilled in place, so anyone
        // holding that list object sees the stored rows.
        if (chargePowers != null && chargePowers.size() > 0) {
            filterInfo.getChargePowers().clear();
            filterInfo.getChargePowers().addAll(chargePowers);
        }

        List<ChargeTypeInfo> chargeTypes = listAll(ChargeTypeInfo.class);
        if (chargeTypes != null && chargeTypes.size() > 0) {
            filterInfo.getChargeTypes().clear();
            filterInfo.getChargeTypes().addAll(chargeTypes);
        }

        List<VoltageInfo> voltageInfos = listAll(VoltageInfo.class);
        if (voltageInfos != null && voltageInfos.size() > 0) {
            filterInfo.getVoltageInfos().clear();
            filterInfo.getVoltageInfos().addAll(voltageInfos);
        }

        List<SortCondInfo> sortConds = listAll(SortCondInfo.class);
        if (sortConds != null && sortConds.size() > 0) {
            filterInfo.getSortConds().clear();
            filterInfo.getSortConds().addAll(sortConds);
        }

        List<UseStateInfo> useStates = listAll(UseStateInfo.class);
        if (useStates != null && useStates.size() > 0) {
            filterInfo.getUseStates().clear();
            filterInfo.getUseStates().addAll(useStates);
        }

        List<OpenAttrInfo> openAttrs = listAll(OpenAttrInfo.class);
        if (openAttrs != null && openAttrs.size() > 0) {
            filterInfo.getOpenAttrs().clear();
            filterInfo.getOpenAttrs().addAll(openAttrs);
        }

        List<CityInfo> cityInfos = listAll(CityInfo.class);
        if (cityInfos != null && cityInfos.size() > 0) {
            filterInfo.getCityInfos().clear();
            filterInfo.getCityInfos().addAll(cityInfos);
        }

        List<ParkingInfo> parkingInfos = listAll(ParkingInfo.class);
        if (parkingInfos != null && parkingInfos.size() > 0) {
            filterInfo.getParkingInfos().clear();
            filterInfo.getParkingInfos().addAll(parkingInfos);
        }

        List<IsHeight> isHeights = listAll(IsHeight.class);
        if (isHeights != null && isHeights.size() > 0) {
            filterInfo.getIsHeights().clear();
            filterInfo.getIsHeights().addAll(isHeights);
        }
        // Returns the shared instance, not a copy.
        return filterInfo;
    }

    /**
     * 创建高度选项
     *
     * @return 高度选项列表
     */
    public static List<IsHeight> createHeightOptions(Context context) {
        List<IsHeight> list = new ArrayList<>();
        list.add(new IsHeight("1", context.getString(R.string.filter_height_text1), "0", "", true, "", 0));
        list.add(new IsHeight("2", context.getString(R.string.filter_height_text2), "1", "", true, "", 0));
        return list;
    }

    /**
     * 创建开放属性选项
     *
     * @return 开放属性选项列表
     */
    public static List<OpenAttrInfo> createOpenAttrOptions(Context context) {
        List<OpenAttrInfo> list = new ArrayList<>();
        list.add(new OpenAttrInfo("1", context.getString(R.string.filter_public_text), "1", "", true, "", 0));
        list.add(new OpenAttrInfo("2", context.getString(R.string.filter_private_text), "0", "", true, "", 0));
        list.add(new OpenAttrInfo("3", context.getString(R.string.public_text1), "2", "", true, "", 0));
        return list;
    }

    /**
     * 创建停车费选项
     *
     * @return 停车费选项列表
     */
    public static List<ParkingInfo> createParkingOptions(Context context) {
        List<ParkingInfo> list = new ArrayList<>();
        list.add(new ParkingInfo("1", context.getString(R.string.filter_parking_text2), "1", "", true, "", 0));
        list.add(new ParkingInfo("2", context.getString(R.string.filter_parking_text1), "0", "", true, "", 0));
        list.add(new ParkingInfo("3", context.getString(R.string.filter_parking_text3), "2", "", true, "", 0));
        list.add(new ParkingInfo("4", context.getString(R.string.filter_parking_text4), "3", "", true, "", 0));
        list.add(new ParkingInfo("5", context.getString(R.string.filter_parking_text5), "4", "", true, "", 0));
        return list;
    }

    /**
     * 创建排序条件选项
     *
     * @return 排序条件选项列表
     */
    public static List<SortCondInfo> createSortCondOptions(Context context) {
        List<SortCondInfo> list = new ArrayList<>();
        list.add(new SortCondInfo("1", context.getString(R.string.sort_dis_text), "1", "", true, "", 0));
        // Of the two sort options, only the first has its boolean flag set to true.
        list.add(new SortCondInfo("3", context.getString(R.string.sort_power_text), "3", "", false, "", 0));
        return list;
    }

    /**
     * 创建启用状态选项
     *
     * @return 启用状态选项列表
     */
    public static List<UseStateInfo> createUseStateOptions(Context context) {
        List<UseStateInfo> list = new ArrayList<>();
        list.add(new UseStateInfo("1", context.getString(R.string.filter_use_text), "1", "", true, "", 0));
        list.add(new UseStateInfo("2", context.getString(R.string.filter_unuse_text), "0", "", false, "", 0));
        return list;
    }

    /**
     * 创建电压等级选项
     *
     * @return 电压等级选项列表
     */
    public static List<VoltageInfo> createVoltageOptions(Context context) {
        List<VoltageInfo> list = new ArrayList<>();
        list.add(new VoltageInfo("", context.getString(R.string.not_limit_text), "", "", true, "", 0));
        return list;
    }

    /**
     * 重置筛选状态
     *
     * @param infos 筛选列表
     */
    public static <T extends BaseEntity> void resetStates(List<T> infos) {
        // Each item is restored to its default state and saved one by one, not in a single
        // transaction as in saveEntities.
        for (T filterInfo : infos) {
            filterInfo.setState(filterInfo.isDefState());
            filterInfo.save();
        }
    }

    /**
     * 重置筛选状态
     */
    public static void resetFilterStates(FilterInfo filterInfo) {
        // Covers seven categories; the parking and height lists keep their current states.
        resetStates(filterInfo.getChargePowers());
        resetStates(filterInfo.getChargeTypes());
        resetStates(filterInfo.getUseStates());
        resetStates(filterInfo.getOpenAttrs());
        resetStates(filterInfo.getSortConds());
        resetStates(filterInfo.getVoltageInfos());
        resetStates(filterInfo.getCityInfos());
    }

    /**
     * 保存列表
     *
     * @param list 实体列表
     */
    public static <T extends BaseEntity> void saveEntities(List<T> list) {
        // Sugar ORM saves the whole list in a single transaction.
        SugarRecord.saveInTx(list);
    }

    /**
     * 保存筛选信息到SharedPreferences
     *
     * @param filterInfo 筛选信息
     */
    public static void saveFilterToPrefs(Context context, FilterInfo filterInfo) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("filterInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Only the power, type, use state and open attribute lists are stored, each as a JSON
        // array under its own key, using the shared Gson from GsonHelper.
        editor.putString("power", GsonHelper.getGson().toJson(filterInfo.getChargePowers()));
        editor.putString("type", GsonHelper.getGson().toJson(filterInfo.getChargeTypes()));
        editor.putString("state", GsonHelper.getGson().toJson(filterInfo.getUseStates()));
        editor.putString("attr", GsonHelper.getGson().toJson(filterInfo.getOpenAttrs()));

        // commit writes synchronously and replaces any earlier values under the same keys.
        editor.commit();
    }

    /**
     * 列表查询所有实体类
     *
     * @param tClass 实体类
     */
    public static <T extends BaseEntity> List<T> listAll(Class<T> tClass) {
        // Returns every row of the table mapped to tClass; syncFilterInfo and reloadFilterInfo
        // read storage through this.
        return SugarRecord.listAll(tClass);
    }
}

package com.talnobex.evcharge.util;

import com.orm.SugarRecord;
import com.talnobex.evcharge.database.entity.StationMapSearchTips;

import java.util.List;

/**
 * The station-map search tips the user typed, newest first; each key is kept once.
 */
public class SearchTipsHelper {

    private static final int MAX_TIPS = 10;

    public List<StationMapSearchTips> getTips() {
        return SugarRecord.find(StationMapSearchTips.class, null, null, null, "id desc", String.valueOf(MAX_TIPS));
    }

    public void saveSearchTip(StationMapSearchTips tips) {
        removeSearchTip(tips.getKey());
        tips.save();
    }

    public void removeSearchTip(String key) {
        SugarRecord.deleteAll(StationMapSearchTips.class, "KEY = ?", key);
    }

    /** Drops the tips older than the newest ten. */
    public void clearSearchTips() {
        List<StationMapSearchTips> all = SugarRecord.find(StationMapSearchTips.class, null, null, null, "id desc", null);
        for (int i = MAX_TIPS; i < all.size(); i++) {
            all.get(i).delete();
        }
    }
}

// Stand-in for the AMap keyword POI search: answers from the stand-in's place list
// (StandInPlaces), filtered by keyword and city, one page at a time, on the main thread. It
// reports rCode 0, the success code of the POI API whose listener (with onPoiItemDetailSearched)
// the app implements.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // The query's category is never read. Places are filtered by keyword and city only,
        // whereas AMap's POI search also narrows results by category.
        List<Integer> found = StandInPlaces.find(query.queryString, query.city);
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int k = query.pageNum * query.pageSize; k < found.size() && page.size() < query.pageSize; k++) {
            int i = found.get(k);
            page.add(new PoiItem("stand-in-" + i, new LatLonPoint(StandInPlaces.lat(i), StandInPlaces.lng(i)),
                    StandInPlaces.name(i), StandInPlaces.address(i)));
        }
        final PoiResult result = new PoiResult(query, page);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }
}

// Stand-in for the AMap search service's place data: the small list of places that the geocoder,
// POI search and location stand-ins answer from, with a real great-circle distance.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class StandInPlaces {
    // name, province, city, district, adcode, street, lat, lng
    private static final Object[][] PLACES = {
            {"深圳市", "广东省", "深圳市", "福田区", "440304", "福中三路", 22.5431, 114.0579},
            {"深圳市民中心", "广东省", "深圳市", "福田区", "440304", "福中三路", 22.5431, 114.0579},
            {"莲花山公园", "广东省", "深圳市", "福田区", "440304", "红荔路6030号", 22.5540, 114.0560},
            {"华强北", "广东省", "深圳市", "福田区", "440304", "华强北路", 22.5440, 114.0850},
            {"深圳站", "广东省", "深圳市", "罗湖区", "440303", "建设路", 22.5318, 114.1176},
            {"东门步行街", "广东省", "深圳市", "罗湖区", "440303", "解放路", 22.5460, 114.1190},
            {"深圳北站", "广东省", "深圳市", "龙华区", "440309", "致远中路", 22.6094, 114.0290},
            {"世界之窗", "广东省", "深圳市", "南山区", "440305", "深南大道9037号", 22.5363, 113.9738},
            {"欢乐谷", "广东省", "深圳市", "南山区", "440305", "侨城西街18号", 22.5400, 113.9790},
            {"深圳湾公园", "广东省", "深圳市", "南山区", "440305", "滨海大道", 22.5180, 113.9430},
            {"科技园", "广东省", "深圳市", "南山区", "440305", "科技中二路", 22.5400, 113.9530},
            {"宝安国际机场", "广东省", "深圳市", "宝安区", "440306", "机场路", 22.6393, 113.8107},
            {"大梅沙", "广东省", "深圳市", "盐田区", "440308", "盐梅路", 22.5940, 114.3040},
            {"龙岗中心城", "广东省", "深圳市", "龙岗区", "440307", "龙翔大道", 22.7200, 114.2460},
            {"广州市", "广东省", "广州市", "越秀区", "440104", "府前路1号", 23.1291, 113.2644},
            {"北京市", "北京市", "北京市", "东城区", "110101", "正义路2号", 39.9042, 116.4074},
            {"上海市", "上海市", "上海市", "黄浦区", "310101", "人民大道200号", 31.2304, 121.4737},
    };

    private StandInPlaces() {
    }

    public static int count() {
        return PLACES.length;
    }

    public static String name(int i) {
        return (String) PLACES[i][0];
    }

    public static String province(int i) {
        return (String) PLACES[i][1];
    }

    public static String city(int i) {
        return (String) PLACES[i][2];
    }

    public static String district(int i) {
        return (String) PLACES[i][3];
    }

    public static String adCode(int i) {
        return (String) PLACES[i][4];
    }

    public static String address(int i) {
        String p = province(i), c = city(i);
        return (p.equals(c) ? c : p + c) + district(i) + PLACES[i][5];
    }

    public static double lat(int i) {
        return (Double) PLACES[i][6];
    }

    public static double lng(int i) {
        return (Double) PLACES[i][7];
    }

    public static String cityCode(int i) {
        String c = city(i);
        return c.startsWith("深圳") ? "0755" : c.startsWith("广州") ? "020" : c.startsWith("北京") ? "010" : "021";
    }

    /** Places whose name or address holds the query, or whose name the query holds, in the given
     *  city if one is named: exact name first, then name, address and held-name matches. */
    public static List<Integer> find(String query, String city) {
        List<Integer> exact = new ArrayList<>(), byName = new ArrayList<>(), byAddress = new ArrayList<>();
        List<Integer> heldName = new ArrayList<>();
        String q = query == null ? "" : query.trim();
        String c = city == null ? "" : city.trim();
        if (q.isEmpty()) {
            return exact;
        }
        for (int i = 0; i < PLACES.length; i++) {
            if (!c.isEmpty() && !city(i).contains(c) && !c.contains(city(i))) {
                continue;
            }
            if (name(i).equals(q)) {
                exact.add(i);
            } else if (name(i).contains(q)) {
                byName.add(i);
            } else if (address(i).contains(q)) {
                byAddress.add(i);
            } else if (q.contains(name(i))) {
                heldName.add(i);
            }
        }
        exact.addAll(byName);
        exact.addAll(byAddress);
        exact.addAll(heldName);
        return exact;
    }

    /** The place nearest to the point; of places at the same spot the later one wins (a named
     *  place rather than its city). */
    public static int nearest(double lat, double lng) {
        int best = 0;
        for (int i = 1; i < PLACES.length; i++) {
            if (distance(lat, lng, lat(i), lng(i)) <= distance(lat, lng, lat(best), lng(best))) {
                best = i;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371009 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}

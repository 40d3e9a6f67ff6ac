// Stand-in for a region picker's database (region.picker.data.RegionDatabase, served by no registry):
// opens an in-memory SQLite database holding a small list of provinces, cities and areas in the
// tables province (id, alias, name, short_name), city (id, province_id, alias, name, short_name) and
// area (id, zipcode, city_id, name, alias).
package region.picker.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class RegionDatabase {

    private static final String[][] PROVINCES = {
            {"北京", "北京市", "京"}, {"上海", "上海市", "沪"}, {"广东", "广东省", "粤"}, {"浙江", "浙江省", "浙"}};

    /** province id, alias, name, short name */
    private static final String[][] CITIES = {
            {"1", "北京", "北京市", "bj"}, {"2", "上海", "上海市", "sh"}, {"3", "广州", "广州市", "gz"},
            {"3", "深圳", "深圳市", "sz"}, {"4", "杭州", "杭州市", "hz"}};

    /** city id, zipcode, name, alias */
    private static final String[][] AREAS = {
            {"1", "100010", "东城区", "东城"}, {"1", "100032", "西城区", "西城"}, {"1", "100020", "朝阳区", "朝阳"},
            {"1", "100080", "海淀区", "海淀"}, {"2", "200001", "黄浦区", "黄浦"}, {"2", "200030", "徐汇区", "徐汇"},
            {"2", "200120", "浦东新区", "浦东"}, {"3", "510630", "天河区", "天河"}, {"3", "510030", "越秀区", "越秀"},
            {"3", "510220", "海珠区", "海珠"}, {"4", "518000", "福田区", "福田"}, {"4", "518052", "南山区", "南山"},
            {"4", "518101", "宝安区", "宝安"}, {"5", "310012", "西湖区", "西湖"}, {"5", "310002", "上城区", "上城"},
            {"5", "310051", "滨江区", "滨江"}};

    public static SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table province (id integer primary key, alias text, name text, short_name text)");
        db.execSQL("create table city (id integer primary key, province_id integer, alias text, name text, short_name text)");
        db.execSQL("create table area (id integer primary key, zipcode integer, city_id integer, name text, alias text)");
        for (int i = 0; i < PROVINCES.length; i++) {
            String[] p = PROVINCES[i];
            db.execSQL("insert into province values (?, ?, ?, ?)", new Object[]{i + 1, p[0], p[1], p[2]});
        }
        for (int i = 0; i < CITIES.length; i++) {
            String[] c = CITIES[i];
            db.execSQL("insert into city values (?, ?, ?, ?, ?)", new Object[]{i + 1, c[0], c[1], c[2], c[3]});
        }
        for (int i = 0; i < AREAS.length; i++) {
            String[] a = AREAS[i];
            db.execSQL("insert into area values (?, ?, ?, ?, ?)", new Object[]{i + 1, a[1], a[0], a[2], a[3]});
        }
        return db;
    }
}

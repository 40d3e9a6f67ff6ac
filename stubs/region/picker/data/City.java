// Stand-in for a region picker's data classes (region.picker.data, served by no registry): one city
// row of RegionDatabase (id, province_id, alias, name, short_name).
package region.picker.data;

public class City {

    private final int id;
    private final int provinceId;
    private final String alias;
    private final String name;
    private final String shortName;

    public City(int id, int provinceId, String alias, String name, String shortName) {
        this.id = id;
        this.provinceId = provinceId;
        this.alias = alias;
        this.name = name;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }
}

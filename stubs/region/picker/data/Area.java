// Stand-in for a region picker's data classes (region.picker.data, served by no registry): one area
// row of RegionDatabase (id, zipcode, city_id, name, alias).
package region.picker.data;

public class Area {

    private final int id;
    private final int zipcode;
    private final String name;
    private final String alias;

    public Area(int id, int zipcode, String name, String alias) {
        this.id = id;
        this.zipcode = zipcode;
        this.name = name;
        this.alias = alias;
    }

    public String getName() {
        return name;
    }
}

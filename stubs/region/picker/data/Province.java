// Stand-in for a region picker's data classes (region.picker.data, served by no registry): one
// province row of RegionDatabase (id, alias, name, short_name).
package region.picker.data;

public class Province {

    private final int id;
    private final String alias;
    private final String name;
    private final String shortName;

    public Province(int id, String alias, String name, String shortName) {
        this.id = id;
        this.alias = alias;
        this.name = name;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }
}

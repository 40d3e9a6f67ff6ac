/*
 * Subtype of BaseEntity with no state of its own; both constructors only forward to BaseEntity's.
 */
package com.talnobex.evcharge.database.entity;

public class CarBrand extends BaseEntity{

    public CarBrand() {}

    public CarBrand(String type, String class_Name, String value, String config, boolean def, String alias, int res_id) {
        super(type, class_Name, value, config, def, alias, res_id);
    }
}

/*
 * Distinct BaseEntity subtype with no added state; both constructors simply delegate to the
 * BaseEntity constructors.
 */
package com.talnobex.evcharge.database.entity;

public class ChargeTypeInfo extends BaseEntity{

    public ChargeTypeInfo() {}

    public ChargeTypeInfo(String type, String class_Name, String value, String config, boolean def, String alias, int res_id) {
        super(type, class_Name, value, config, def, alias, res_id);
    }
}

/*
 * BaseEntity subtype with no own fields; its constructors only call the matching BaseEntity
 * constructors.
 */
package com.talnobex.evcharge.database.entity;

public class IsHeight extends BaseEntity{

    public IsHeight() {}

    public IsHeight(String type, String class_Name, String value, String config, boolean def, String alias, int res_id) {
        super(type, class_Name, value, config, def, alias, res_id);
    }
}

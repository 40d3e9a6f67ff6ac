/*
 * Distinct BaseEntity subtype with no fields of its own; both constructors just delegate to
 * BaseEntity.
 */
package com.talnobex.evcharge.database.entity;

public class OperatorInfo extends BaseEntity{

    public OperatorInfo() {}

    public OperatorInfo(String type, String class_Name, String value, String config, boolean def, String alias, int res_id) {
        super(type, class_Name, value, config, def, alias, res_id);
    }

}

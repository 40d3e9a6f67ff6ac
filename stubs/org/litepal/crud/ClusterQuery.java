// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): a query built up from where / order / limit
// and run by find.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] mConditions;
    String mOrderBy;
    String mLimit;

    ClusterQuery() {
    }

    /** conditions[0] is the where clause with ? marks, the rest are its values. */
    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, mOrderBy, mLimit);
    }
}

/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.talnobex.evcharge;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.talnobex.evcharge.permission.JPUSH_MESSAGE";
    }
}

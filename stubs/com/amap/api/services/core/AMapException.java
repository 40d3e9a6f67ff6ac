// Stand-in for the AMap search SDK's exception: carries the success code the search listeners
// are given. Unchecked here, since the app calls the constructors both inside and outside try.
package com.amap.api.services.core;

public class AMapException extends RuntimeException {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}

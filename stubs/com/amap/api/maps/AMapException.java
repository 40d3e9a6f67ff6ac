// Stand-in for the AMap map/navigation SDK's exception. Unchecked here, since the app calls the
// throwing methods both inside and outside try.
package com.amap.api.maps;

public class AMapException extends RuntimeException {
    public AMapException(String message) {
        super(message);
    }
}

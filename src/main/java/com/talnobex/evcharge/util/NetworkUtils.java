package com.talnobex.evcharge.util;

/**
 * The client address and the signature an SMS-code request carries.
 */
public class NetworkUtils {

    public static String getIpAddress() {
        return Util.getHostIp();
    }

    /** MD5 of the address followed by the request time in milliseconds. */
    public static String sign(String ip, long time) {
        return Md5Util.encryptMd5(Util.esapeNull(ip) + time);
    }
}

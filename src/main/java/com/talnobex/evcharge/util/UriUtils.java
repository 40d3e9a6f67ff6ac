/*
 * Parses URLs with java.net.URI to read the host or port, or to rebuild a URL on a new host. Each
 * method prints a parse failure and returns null.
 */
package com.talnobex.evcharge.util;

import java.net.URI;
import java.net.URISyntaxException;

public class UriUtils {
    /**
     * 获取host
     * 
     * @return
     */
    public static String getHost(String url) {
        try {
            URI uri = new URI(url);

            return uri.getHost();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取port
     * 
     * @return
     */
    public static String getPortOrEmpty(String url) {
        try {
            URI uri = new URI(url);
            // URI reports a missing port as -1, so the result is "" when no port is given and null
            // only when parsing fails.
            if (uri.getPort() > 0)
                return String.valueOf(uri.getPort());
            else {
                return "";
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 自动根据ip地址拼接新的url
     * 
     * @param url
     * @return
     */
    public static String buildUrl(String url, String ip, String port) {
        try {
            URI uri = new URI(url);
            StringBuffer sb = new StringBuffer();
            sb.append("http://");
            sb.append(ip);
            if (!port.equals("")) {
                sb.append(":");
                sb.append(port);
            }
            sb.append(uri.getPath());

            return sb.toString();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Declares an empty utility class with no members.
 */
package com.talnobex.evcharge.util;

public class ImageUtils {

}

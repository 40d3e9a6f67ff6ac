/*
 * Declares an empty utility class with no fields or methods.
 */
package com.talnobex.evcharge.util;

public class PlaceholderUtils {

}

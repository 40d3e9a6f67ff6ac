/*
 * Checked exception type with no state beyond the default constructor.
 */
package com.talnobex.evcharge.exception;

public class ErrorException extends Exception {
}

package com.talnobex.evcharge.exception;

/**
 * 应用程序异常
 * 
 */
public class AppException extends Exception {
}

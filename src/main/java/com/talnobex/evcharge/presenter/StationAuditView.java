/*
 * One-method contract for showing an audit status given as a string.
 */
package com.talnobex.evcharge.presenter;

public interface StationAuditView {

    void showAuditResult(String auditStatus);
}

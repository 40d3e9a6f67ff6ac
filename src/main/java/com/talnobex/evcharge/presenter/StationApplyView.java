/*
 * One-method contract for showing a result with policy and contact details.
 */
package com.talnobex.evcharge.presenter;

public interface StationApplyView {

    void showApplyResult(String chargeCode, String consumeOrder, String policyName, int policyId, String phone, String mail);
}

/*
 * Declares nothing beyond IBaseScanContract, giving scanning a contract type of its own.
 */
package com.talnobex.evcharge.ue.contract;

public interface IScanContract extends IBaseScanContract {
}

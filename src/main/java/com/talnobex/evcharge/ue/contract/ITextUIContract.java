/*
 * Declares nothing beyond BaseContract, giving text UI a contract type of its own.
 */
package com.talnobex.evcharge.ue.contract;

public interface ITextUIContract extends BaseContract {
}

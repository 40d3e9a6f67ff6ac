/*
 * Has no members; implementing it imposes no methods at all.
 */
package com.talnobex.evcharge.presenter;

public interface EmptyContractB {
}

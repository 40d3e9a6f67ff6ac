/*
 * Requests the child accounts of one user, identified by user id.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IAccountsPresenter {
    void getChildAccounts(String userId);
}

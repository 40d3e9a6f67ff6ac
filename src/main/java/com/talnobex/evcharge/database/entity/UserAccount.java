/*
 * LitePal row for one account: login name, password, user id, nickname, avatar address, an integer
 * auth status, a login status string and a login date. loginDate has a setter but no getter, so it
 * is written through this class and never read through it.
 */
package com.talnobex.evcharge.database.entity;

import java.util.Date;
import org.litepal.crud.DataSupport;

public class UserAccount extends DataSupport {

    private String account;

    /**
     * Reads 0 until it is set.
     */
    private int authStatus;

    private String avatorUrl;

    private Date loginDate;

    private String loginStatus;

    private String nickName;

    private String password;

    private String userId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public void setLoginDate(Date loginDate) {
        this.loginDate = loginDate;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Declares saving a user's profile fields, with sex passed as an int and the avatar as a URL.
 */
package com.talnobex.evcharge.ue.presenter;

/**
 * 用户信息设置Presenter接口
 */
public interface IUserInfoPresenter {
    void setUserInfo(String nickName,String intro,String profession,int sex,String birthday,String avatarUrl);
}

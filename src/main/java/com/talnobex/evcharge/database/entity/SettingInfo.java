/*
 * Stores a push-notification flag per account as a SugarRecord row, looked up by the ACCOUNT
 * column. setSupportPush updates the first matching row, or creates a new row if there is none,
 * and then saves it. supportPush reads the flag; if no row exists, it saves a new row with flag 1
 * and returns true, so the first read creates the row.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;

import java.util.List;

public class SettingInfo extends SugarRecord {


    private String account;
    private int spPush;

    public static void setSupportPush(String account, int pushFlag) {
        // If an account has duplicate rows, only the first one found is updated; the others keep
        // their old values.
        List<SettingInfo> list = SugarRecord.find(SettingInfo.class, "ACCOUNT = ? ", account);
        SettingInfo settingInfo = null;
        if (list == null || list.isEmpty()) {
            settingInfo = new SettingInfo();
            settingInfo.setAccount(account);
        } else {
            settingInfo = list.get(0);
        }
        settingInfo.setSpPush(pushFlag);
        settingInfo.save();
    }

    public static boolean supportPush(String account){
        List<SettingInfo> list = SugarRecord.find(SettingInfo.class, "ACCOUNT = ? ", account);
        if(list == null || list.isEmpty()){
            SettingInfo settingInfo = new SettingInfo();
            settingInfo.setAccount(account);
            settingInfo.setSpPush(1);
            settingInfo.save();
            return true;
        }else{
            // Any nonzero spPush counts as enabled (for example, 2 gives true), and only 0
            // disables.
            return list.get(0).getSpPush()==0?false:true;
        }
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getSpPush() {
        return spPush;
    }

    public void setSpPush(int spPush) {
        this.spPush = spPush;
    }

}

package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.ExpenseDetailItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Expense detail response. Its rows come under the JSON key "incomeStatement".
 */
public class ExpenseDetailRecordResp extends CommonResp {

    /**
     * 获取支出明细表 status"获取支出明细表的新接口 resultCode 0 resultCode(int): resultMsg 0
     * resultMsg(String): 0:成功 1:执行命令失败 2：数据库取数失败 3：在group表或者account表找不到对应该accid的记录
     * incomeStatement 0(详见类Record) incomeStatement(String):
     * {“resultCode”:”0”,”resultMsg”
     * :”get income statement log
     * success.”,”incomeStatement”:[{“state”
     * :”0”,”style”:”1”,”time”
     * :”2017-08-11 11:33:35”,”money”:38.00},{“state”:”0”
     * ,”style”:”1”,”time”:”2017-08-11 11
     * :35:13”,”money”:24.00},{“state”:”0”
     * ,”style”:”1”,”time”:”2017-08-11 11
     * :35:16”,”money”:53.00},{“state”:”0
     * ”,”style”:”1”,”time”:”2017-08-11
     * 11:36:01”,”money”:34.00},{“state”:”0
     * ”,”style”:”1”,”time”
     * :”2017-08-11 11:36:02”,”money”:12.00},
     * {“state”:”0”,”style”
     * :”1”,”time”:”2017-08-11 16:01:10”,
     * ”money”:11.00},{“state”:”0”,”style}]}
     */
    private static final long serialVersionUID = -78630413573107101L;

    /**
     * This is null when "incomeStatement" is absent. Each sample row carries state, style, time
     * and a numeric money value.
     */
    @SerializedName("incomeStatement")
    private ArrayList<ExpenseDetailItem> incomeStatement;

    public ArrayList<ExpenseDetailItem> getIncomeStatement() {
        return incomeStatement;
    }

    public void setIncomeStatement(ArrayList<ExpenseDetailItem> incomeStatement) {
        this.incomeStatement = incomeStatement;
    }

}

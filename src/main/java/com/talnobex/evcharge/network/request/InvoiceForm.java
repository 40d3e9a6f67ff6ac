/*
 * Holds eight values, three of them int and five String, each under a same-named @SerializedName
 * key and written only through setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class InvoiceForm extends BaseForm {

    /**
     * currentPage, pageSize and status are ints, so each carries 0 when its setter is never called
     * rather than being null.
     */
    @SerializedName("currentPage")
    private int currentPage;

    /**
     * The dates are plain Strings; no format is checked here, so the caller must pass whatever
     * text the receiver expects.
     */
    @SerializedName("endDate")
    private String endDate;

    @SerializedName("invoiceId")
    private String invoiceId;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("settingId")
    private String settingId;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("status")
    private int status;

    @SerializedName("userId")
    private String userId;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

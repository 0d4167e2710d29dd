/*
 * Serializable issued invoice: ids, number, file links, status and time, seller, price. It also
 * carries the same title and registration fields as InvoiceBean.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class InvoiceInfoBean implements Serializable {

    public String invoiceId;
    public String userId;
    public String orderId;
    public String invoiceNo;
    public String invoiceUrl;
    public String invoiceContent;
    /**
     * A numeric status with no values defined in this class.
     */
    public int status;
    public String createTime;
    public String invoiceTime;
    public String pdf;
    public String sellerName;
    public String price;
    public int invoiceType;
    public int titleType;
    public String receiveEmail;
    public String receiveTelephone;
    public String organizationName;
    public String registrationNumber;
    public String registrationAddress;
    public String registrationPhone;
    public String registrationBank;
    public String registrationAccount;
    public String personName;

}

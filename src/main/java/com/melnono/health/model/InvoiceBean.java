/*
 * Serializable invoice request with type, recipient contact details, and organization or personal
 * title fields.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class InvoiceBean implements Serializable {
    public int invoiceType;
    /**
     * Selects whether the organization fields or personName apply.
     */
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

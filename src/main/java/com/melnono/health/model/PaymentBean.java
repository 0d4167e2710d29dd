/*
 * Serializable payment method with id, name, platform and icon.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class PaymentBean implements Serializable {

    public int paymentId;
    public String paymentName;
    public int platform;
    public String paymentImg;

}

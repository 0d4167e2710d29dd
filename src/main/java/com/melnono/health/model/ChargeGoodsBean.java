/*
 * Serializable recharge product with price, virtual amount and a selection flag.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class ChargeGoodsBean implements Serializable {

    public String id;
    public String name;
    public double price;
    public double vmoney;
    public String tips;
    public String outerId;
    public int type;
    /**
     * Starts false and is used only as local selection state.
     */
    public boolean isSelect=false;

}

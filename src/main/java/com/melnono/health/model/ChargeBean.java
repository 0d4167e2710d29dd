/*
 * Serializable record of one recharge payment, its status fields, timestamps and the goods bought.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class ChargeBean implements Serializable {

    public String id;
    public String userId;
    public String transactionId;
    public double amount;
    public int payType;
    public int paymentStatus;
    public int status;
    public String createTime;
    public String updateTime;
    public String finishTime;
    /**
     * The full goods entry; goodsId holds that entry's id as well.
     */
    public ChargeGoodsBean rechargeGoods;
    public String goodsId;
    public String respDesc;


}

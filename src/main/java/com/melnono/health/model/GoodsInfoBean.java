/*
 * Serializable sub-order line that links an order to one goods item and its detail.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class GoodsInfoBean implements Serializable {

    public String createTime;
    public String goodsId;
    public GoodsDetailBean goodsInfo;
    public String orderId;
    public String subOrderId;
    /**
     * OrderBean.getItemType reads this type from the first sub-order.
     */
    public int type;
    public int num;
    public String amount;
    public String updateTime;

}

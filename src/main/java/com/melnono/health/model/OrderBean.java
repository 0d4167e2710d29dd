/*
 * Serializable order with sub-orders and invoice data that can also act as a multi-type list item.
 */
package com.melnono.health.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements MultiItemEntity, Serializable {

    public String id;
    public String userId;
    public String amount;
    public int status;
    public int paymentStatus;
    public String createTime;
    public String updateTime;
    public List<GoodsInfoBean> subOrderList;
    public InvoiceBean orderInvoice;

    /**
     * Uses the first sub-order's type. A null subOrderList throws NullPointerException, and an
     * empty one throws IndexOutOfBoundsException.
     */
    @Override
    public int getItemType() {
        return subOrderList.get(0).type;
    }
}

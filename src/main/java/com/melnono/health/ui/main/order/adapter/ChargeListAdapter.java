/*
 * Renders each charge record into the charge-list row layout. convert hands every item to
 * fillChargeItem, which writes the order id, goods name, payment channel, payment status and a
 * highlighted paid amount, then registers the row's main container for click callbacks.
 */
package com.melnono.health.ui.main.order.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.ChargeBean;
import com.melnono.health.util.TextViewUtils;

import java.util.List;

public class ChargeListAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {

    public ChargeListAdapter(@Nullable List<ChargeBean> data) {
        super(R.layout.recyclerview_item_charge_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargeBean item) {
        fillChargeItem(holder, item);
    }

    /**
     * 填充充值记录
     */
    protected void fillChargeItem(BaseViewHolder holder, ChargeBean item) {
        holder.setText(R.id.tv_order_id, "订单编号：" + item.id);
        holder.setText(R.id.tv_goods_name, item.rechargeGoods.name);
        // Only codes 0 and 1 write tv_payment; for any other code the view keeps whatever text it
        // already had.
        switch (item.payType) {
            case 0: //微信
                holder.setText(R.id.tv_payment, "微信");
                break;
            case 1: //支付宝
                holder.setText(R.id.tv_payment, "支付宝");
                break;
            default:
                break;
        }

        //支付状态 0-未支付 1-已支付 2-已取消
        switch (item.paymentStatus) {
            case 0:
                holder.setText(R.id.tv_order_status, "未支付");
                break;
            case 1:
                holder.setText(R.id.tv_order_status, "已支付");
                break;
            case 2:
                holder.setText(R.id.tv_order_status, "已取消");
                break;
            default:
                break;
        }

        holder.setText(R.id.tv_price, TextViewUtils.highlightColor("实付金额：¥" + item.rechargeGoods.price, new String[]{item.rechargeGoods.price + ""}, TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44)));
        // Taps on ly_main reach the adapter's child-click listener with the row position, not the
        // item-click listener.
        holder.addOnClickListener(R.id.ly_main);
    }

}

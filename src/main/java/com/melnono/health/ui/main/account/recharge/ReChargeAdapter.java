/*
 * Renders each recharge package as a grid tile. convert passes every bound item to bindGoodsItem,
 * which writes the coin amount and the sale price. It picks the highlighted or plain background
 * and text colors from the item's isSelect flag, and it registers the tile button so that the
 * hosting activity's child-click listener receives taps.
 */
package com.melnono.health.ui.main.account.recharge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.ChargeGoodsBean;

import java.util.List;

public class ReChargeAdapter extends BaseQuickAdapter<ChargeGoodsBean,BaseViewHolder> {


    public ReChargeAdapter(@Nullable List<ChargeGoodsBean> data) {
        super(R.layout.recyclerview_item_chager_goods_group, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, ChargeGoodsBean item) {
        bindGoodsItem(helper,item);
    }


    protected void bindGoodsItem(final BaseViewHolder helper, final ChargeGoodsBean item) {

        // The amount becomes text with every ".0" removed, so a vmoney that prints as 100.0 shows
        // as "₵ 100".
        helper.setText(R.id.tv_price, "₵ "+(""+item.vmoney).replace(".0",""));
        helper.setText(R.id.tv_vmoney, "售价:"+item.price+"元");
        if (item.isSelect){
            helper.setBackgroundRes(R.id.btn_main, R.drawable.bg_boder_55c3c3_5dp);
            helper.setTextColor(R.id.tv_price, TApplication.getInstance().getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_vmoney, TApplication.getInstance().getResources().getColor(R.color.white));
        }else {
            helper.setBackgroundRes(R.id.btn_main, R.drawable.bg_boder_e7f1ed_5dp);
            helper.setTextColor(R.id.tv_price, TApplication.getInstance().getResources().getColor(R.color.text_color_2AD0D0));
            helper.setTextColor(R.id.tv_vmoney, TApplication.getInstance().getResources().getColor(R.color.text_color_999999));
        }
        // Without this registration the activity's setOnItemChildClickListener never fires for
        // btn_main.
        helper.addOnClickListener(R.id.btn_main);

    }
}

/*
 * Shows one recharge record handed over in the launching intent under the key "ChargeBean".
 * initViews reads that record and fills the bound text views, turning the numeric pay-type and
 * payment-status codes into fixed labels and hiding rows that do not apply. The companion binding
 * class assigns the view fields, and the activity uses no presenter.
 */
package com.melnono.health.ui.main.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.ChargeBean;

public class ChargeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_goods_name)TextView tvGoodsName;
    @BindView(R.id.tv_payment)TextView tvPayMent;
    @BindView(R.id.tv_total_price)TextView tvTotalPrice;
    @BindView(R.id.tv_vmoney)TextView tvVmoney;
    @BindView(R.id.tv_order_id)TextView tvOrderId;
    @BindView(R.id.tv_order_price)TextView tvOrderPrice;
    @BindView(R.id.tv_order_status)TextView tvOrderStatus;
    @BindView(R.id.tv_order_paytype)TextView tvOrderPayType;
    @BindView(R.id.tv_order_createtime)TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_paytime)TextView tvOrderPayTime;
    @BindView(R.id.tv_order_invoice)TextView tvOrderInvoice;

    private ChargeBean charge;
    @Override
    protected void initViews() {
        initToolbar("订单详情");
        // When the extra is absent the cast yields null and the whole block is skipped, so every
        // row keeps whatever the layout defines.
        charge = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        if (charge!=null){
            tvGoodsName.setText(charge.rechargeGoods.name);
            // Only codes 0 and 1 set a label here; any other code leaves this view's text
            // unchanged.
            switch (charge.payType){
                case 0:
                    tvPayMent.setText("微信");
                    break;
                case 1:
                    tvPayMent.setText("支付宝");
                    break;
            }
            // Values are appended as-is after the currency sign, so the shown text is just the
            // field's string form.
            tvTotalPrice.setText("¥"+charge.amount);
            tvVmoney.setText("¥"+charge.rechargeGoods.price);
            tvOrderId.setText("订单编号："+charge.id);
            tvOrderPrice.setText("订单金额："+charge.rechargeGoods.price);
            // Codes outside 0 to 2 fall through without touching the status row.
            switch (charge.paymentStatus){
                case 0:// 0-未支付，1-已支付，2-已取消
                    tvOrderStatus.setText("订单状态：未支付");
                    break;
                case 1:
                    tvOrderStatus.setText("订单状态：已支付");
                    break;
                case 2:
                    tvOrderStatus.setText("订单状态：已取消");
                    break;
            }
            // Unlike the switch above, this ternary maps every code other than 0 to the second
            // label, so an unknown code such as 5 leaves tvPayMent untouched but shows the second
            // label here.
            tvOrderPayType.setText("支付方式："+(charge.payType==0?"微信":"支付宝"));
            tvOrderCreateTime.setText("创建时间："+charge.createTime);
            // TextUtils.isEmpty treats null and "" alike, so the pay-time row appears only for a
            // real finish time.
            if (!TextUtils.isEmpty(charge.finishTime)){
                tvOrderPayTime.setText("付款时间："+charge.finishTime);
                tvOrderPayTime.setVisibility(View.VISIBLE);
            }else {
                tvOrderPayTime.setVisibility(View.GONE);
            }
            // Recharge records never show the invoice row; only the bare label is set.
            tvOrderInvoice.setVisibility(View.GONE);
            tvOrderInvoice.setText("发票状态：");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

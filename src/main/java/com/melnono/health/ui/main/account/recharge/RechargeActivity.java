/*
 * Lets the user buy a top-up. On start the presenter fetches packages, the balance and payment
 * methods, which fill chargeGoods, the balance label and paymentList. Tapping a tile selects it,
 * and confirm opens a picker of payment names. The picked method id is stored and sent with the
 * package id to payRecharge. The reply reaches showPayInfo, which starts the WeChat or Alipay
 * flow. The outcome returns as a local broadcast or a handler message, and each path hides the
 * loading state and toasts the result.
 */
package com.melnono.health.ui.main.account.recharge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.model.ChargeGoodsBean;
import com.melnono.health.model.PayInfoBean;
import com.melnono.health.model.PayResult;
import com.melnono.health.model.PaymentBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.util.LogUtil;
import com.melnono.health.widget.datepicker.DataPickerDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements RechargeView {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_charge)
    RecyclerView rvCharge;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    private ReChargeAdapter adapter;
    /**
     * The adapter is built on this same list instance, so showChargeGoods only needs addAll and a
     * notify. Assigning a new list would leave the grid showing the old one.
     */
    private List<ChargeGoodsBean> chargeGoods = new ArrayList<>();
    /**
     * showPaymentList fills this list, and the picker's names are built in the same order, so a
     * picked position indexes straight back into it.
     */
    private List<PaymentBean> paymentList = new ArrayList<>();
    /**
     * Stays null until a tile is tapped, and confirm does nothing while it is null.
     */
    private ChargeGoodsBean selectedGoods;
    /**
     * Set in the picker callback just before payRecharge is called, then read by showPayInfo to
     * choose the channel.
     */
    private int selectedPaymentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("账号");
        ((RechargePresenter) presenter).loadChargeGoods();
        ((RechargePresenter) presenter).loadBalance();
        ((RechargePresenter) presenter).loadPaymentList();

        adapter=new ReChargeAdapter(chargeGoods);
        GridLayoutManager manager = new GridLayoutManager(this,3);
        rvCharge.setLayoutManager(manager);
        rvCharge.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The loop leaves exactly one flag set. Tapping position 2 of five tiles clears
                // items 0, 1, 3 and 4 and sets item 2, and the full refresh redraws each tile in
                // its selected or plain style.
                selectedGoods = chargeGoods.get(position);
                for (int i = 0; i < chargeGoods.size(); i++) {
                    if (i==position) chargeGoods.get(i).isSelect=true;
                    else chargeGoods.get(i).isSelect=false;
                }
                RechargeActivity.this.adapter.notifyDataSetChanged();
            }
        });
        btnConfirm.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (selectedGoods!=null) showPaymentPicker();
            }
        });
    }

    @Override
    public void showChargeGoods(List<ChargeGoodsBean> goods) {
        // An empty reply leaves the grid untouched, and a non-empty one is appended to whatever is
        // already listed.
        if (goods.size()>0){
            chargeGoods.addAll(goods);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPaymentList(List<PaymentBean> payments) {
        if (payments!=null&&payments.size()>0){
            paymentList.addAll(payments);
        }
    }

    @Override
    public void showBalance(String balance) {
        // The server string is shown unchanged behind the currency sign, so "12.5" becomes
        // "₵12.5".
        tvPrice.setText("₵"+balance);
    }

    @Override
    public void showPayInfo(PayInfoBean payInfo) {
        if (payInfo!=null) {
            // Only ids 1 and 2 launch a payment. showLoading runs for any non-null payInfo.
            if (selectedPaymentId==1) {
                if (payInfo.wechatPayDto!=null) {
                    UserPrefs.setAppId(payInfo.wechatPayDto.appId);
                    startWechatPay(payInfo.wechatPayDto);
                }
            }else if (selectedPaymentId==2) {
                // A missing alipayDto or an empty payInfo string skips the Alipay call.
                String payInfoStr = payInfo.alipayDto!=null?payInfo.alipayDto.payInfo:null;
                if (!TextUtils.isEmpty(payInfoStr))
                payWithAlipay(payInfoStr);
            }
            showLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        // Every presenter error path ends here, so a failed request also clears the loading state
        // started in showPayInfo.
        hideLoading();
        showToast(message);
    }

    private void showPaymentPicker(){
        if (paymentList.size()>0){
            // The picker opens on position 0 and reports the chosen index back. If paymentList is
            // still empty, confirm shows nothing.
            ArrayList<String> list = new ArrayList<>();
            for (PaymentBean bean:paymentList){
                list.add(bean.paymentName);
            }
            DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment.newInstance(list, 0);
            dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
                @Override
                public void onDataPicked(int position) {
                    selectedPaymentId=paymentList.get(position).paymentId;
                    if (presenter!=null)
                    ((RechargePresenter)presenter).payRecharge(selectedGoods.id,selectedPaymentId+"");
                }
            });
            dataPickerDialogFragment.show(getFragmentManager(),"DataPickerDialogFragment");

        }
    }

    /**
     * Stays null until a WeChat payment has been sent. onMoreClick replaces it, and onDestroy
     * unregisters it.
     */
    private BroadcastReceiver payResultReceiver;

    @Override
    protected void onDestroy() {
        // The unregister is wrapped so that an exception is only printed and super.onDestroy still
        // runs.
        try {
            if (payResultReceiver!=null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Copies the server's prepared order fields into a PayReq, registers the app id with the
     * WeChat API and sends the request. checkArgs is only logged afterwards. It then registers the
     * receiver that carries the outcome.
     */
    public void startWechatPay(PayInfoBean.WechatPayDtoBean wechatPayDto) {
        if (wechatPayDto!=null) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, wechatPayDto.appId, true);
            wxapi.registerApp(wechatPayDto.appId);
            PayReq request = new PayReq();
            request.appId = wechatPayDto.appId;
            request.partnerId = wechatPayDto.partnerId;
            request.prepayId = wechatPayDto.prepayId;
            request.nonceStr = wechatPayDto.nonceStr;
            request.timeStamp = wechatPayDto.timestamp;
            request.packageValue = wechatPayDto.packageStr;
            request.sign = wechatPayDto.sign;
            wxapi.sendReq(request);
            LogUtil.logError("checkArgs="+request.checkArgs());
            onMoreClick();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String resultHint;
                    // "6001" gives the cancel hint, and any other status, including null, gives
                    // the failure hint. Only success reloads the balance, and each branch hides
                    // the loading state before the toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        resultHint = "支付成功";
                        ((RechargePresenter)presenter).loadBalance();
                        hideLoading();
                    } else {
                        if ("6001".equals(resultStatus)){
                            resultHint="您取消了支付";
                            hideLoading();
                        }else {
                            resultHint = "支付失败";
                            hideLoading();
                        }

                    }

                    showToast(resultHint);

                    break;
                }
                default:
                    break;
            }
        }
    };


    public void payWithAlipay(final String orderInfoStr) {
        // The pay call runs on a fresh thread. Its result map comes back to the main thread
        // through payHandler as a message with what 1.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfoStr,true);
                LogUtil.logInfoWithTag("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Any earlier receiver is unregistered first, so repeated WeChat payments keep only one
     * receiver registered and each outcome is toasted once.
     */
    private void onMoreClick() {
        if (payResultReceiver!=null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        }
        payResultReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action){
                    case "action.WECHAT_PAY_RESULT":
                        int payResult = intent.getIntExtra("WECHAT_PAY_RESULT", -1);
                        // 0 counts as bought and reloads the balance, and -2 counts as cancelled.
                        // Anything else counts as an error, including the -1 used when the extra
                        // is missing. Every branch hides the loading state.
                        if (payResult==0) {
                            showToast("已购买成功");
                           ((RechargePresenter)presenter).loadBalance();
                            hideLoading();
                        } else if (payResult==-2) {
                            showToast("已取消购买");
                            hideLoading();
                        }else {
                            showToast("支付出错,请重试");
                            hideLoading();
                        }

                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.WECHAT_PAY_RESULT");


        // Registered with LocalBroadcastManager, so only broadcasts sent through that manager in
        // this app's process reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver,intentFilter);
    }

}

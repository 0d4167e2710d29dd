/*
 * Books rooms at a meeting hotel. The screen shows the RoomBean from the intent and lets the user
 * pick a contact through ContactListActivity and onActivityResult, an optional invoice, a stay
 * range and a room count. It then submits the order through HotelPayPresenter. The presenter
 * answers through the PayView callbacks, and showPayInfo reads payType to launch either WeChat Pay
 * or Alipay. WeChat's outcome arrives as a local broadcast caught by a receiver registered per
 * payment, while Alipay's outcome is posted from a worker thread to payHandler on the main thread.
 * Either success opens BookRoomSuccessActivity and finishes this screen.
 */
package com.melnono.health.ui.main.meeting;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.model.ContactBean;
import com.melnono.health.model.InvoiceBean;
import com.melnono.health.model.PayInfoBean;
import com.melnono.health.model.PayResult;
import com.melnono.health.model.RoomBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.meeting.presenter.HotelPayPresenter;
import com.melnono.health.ui.main.meeting.view.PayView;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.util.LogUtil;
import com.melnono.health.util.StringUtils;
import com.melnono.health.widget.dialog.InvoiceDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 预定房间 ---- 预定参会酒店
 */
public class BookRoomDetailActivity extends BaseActivity implements PayView {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_room_name)
    TextView tvHotelName;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.rl_contact)
    RelativeLayout btnContact;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.btn_invoice)
    RelativeLayout btnInvoice;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_room_count)
    TextView tvRoomCount;
    @BindView(R.id.btn_hotel_room_plus)
    ImageView btnPlus;
    @BindView(R.id.btn_hotel_room_minus)
    ImageView btnMinus;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_wechat)
    RelativeLayout btnWeChat;
    @BindView(R.id.iv_wechat)
    ImageView ivWeChat;
    @BindView(R.id.btn_alipay)
    RelativeLayout btnAli;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.rl_calendar)
    RelativeLayout btnCalendar;
    @BindView(R.id.tv_book_time)
    TextView tvCalendar;
    @BindView(R.id.tv_book_day)
    TextView tvBookDay;


    /**
     * Room being booked, read from the "room" intent extra; all click listeners and updatePrice
     * are attached or run only after it is known to be non-null.
     */
    private RoomBean room;
    /**
     * Contact picked in ContactListActivity; submitOrder refuses to send while it is null.
     */
    private ContactBean contact;
    /**
     * Invoice details from InvoiceDialog; optional, and put into the order only when set.
     */
    private InvoiceBean invoice;
    /**
     * Stay dates re-formatted by DateUtil; set only by a picker selection that passes
     * isDateInRange, and submitOrder requires both.
     */
    private String checkinDate, checkoutDate;

    /**
     * Picker positions of the last selection, fed back through setSelection so that reopening the
     * popup shows it; they stay -1 until the first selection and are stored even when the range
     * check then rejects the dates.
     */
    private int startMonthIndex = -1;
    private int endMonthIndex = -1;
    private int startDayIndex = -1;
    private int endDayIndex = -1;

    /**
     * Number of rooms, kept between 1 and the rooms still free (number minus bookedNumber) by the
     * plus and minus buttons.
     */
    private int roomCount = 1;
    /**
     * Chosen payment channel: 1 for WeChat Pay, 2 for Alipay, set by the two pay buttons and read
     * by showPayInfo.
     */
    private int payType = 1;
    private InvoiceDialog invoiceDialog;

    /**
     * Receiver for the WeChat result broadcast; replaced on each WeChat payment and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver wechatPayReceiver;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The cast in submitOrder expects the presenter built here to be a HotelPayPresenter.
     */
    protected HotelPayPresenter newPresenter() {
        return new HotelPayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_room_detail;
    }

    @Override
    protected void initViews() {
        initToolbar("");

        // Without a room extra the method returns here: nothing is shown, no listener is attached
        // and updatePrice never runs, which keeps every later use of room non-null.
        room = (RoomBean) getIntent().getSerializableExtra("room");
        if (room == null) return;

        ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), room.roomImg, 5, ivCover, R.mipmap.ico_home_nor);
        tvHotelName.setText(room.roomName);
        String info;

        if (room.breakfastNumber > 0) {
            info = room.guestNumber + "" + room.breakfastNumber + "";
        } else {
            info = room.guestNumber + "人入住  无早餐";
        }
        tvRoomInfo.setText(info);

        btnContact.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Request code 202 is matched in onActivityResult, which reads the picked contact.
                navigateForResult(ContactListActivity.class, 202);
            }
        });
        btnInvoice.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each tap opens the dialog with a new empty InvoiceBean, so an earlier invoice is
                // not prefilled; a confirmed non-null bean replaces invoice, and titleType 0
                // labels it personal, any other value enterprise.
                InvoiceBean invoiceBean = new InvoiceBean();
                invoiceDialog = new InvoiceDialog().newInstance(invoiceBean);
                invoiceDialog.setOnInvoiceListener(new InvoiceDialog.OnInvoiceListener() {
                    @Override
                    public void onInvoiceConfirmed(InvoiceBean invoiceBean) {
                        if (invoiceBean != null) {
                            invoice = invoiceBean;
                            if (invoice.titleType == 0) {
                                tvInvoice.setText("个人电子发票");
                            } else {
                                tvInvoice.setText("企业电子发票");
                            }
                        }
                    }

                    @Override
                    public void onInvoiceFailed(String error) {
                        showToast(error);
                    }
                });
                invoiceDialog.showDialog(getSupportFragmentManager());
            }
        });
        btnPlus.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The upper bound is the rooms still free: with number 10 and bookedNumber 7 the
                // count stops at 3, and a further tap only shows a toast.
                if (roomCount == (room.number - room.bookedNumber)) {
                    String error = "" + roomCount + "";
                    showToast(error);
                } else {
                    roomCount++;
                    updatePrice();
                }
            }
        });
        btnMinus.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The count never drops below 1; at 1 the tap does nothing.
                if (roomCount != 1) {
                    roomCount--;
                    updatePrice();
                }
            }
        });
        btnWeChat.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Both icons are reset on each tap so only the chosen channel shows as selected,
                // and payType follows the same choice.
                ivWeChat.setBackgroundResource(R.mipmap.ic_pay_sel);
                ivAli.setBackgroundResource(R.mipmap.ic_pay_no);
                payType = 1;
            }
        });
        btnAli.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ivWeChat.setBackgroundResource(R.mipmap.ic_pay_no);
                ivAli.setBackgroundResource(R.mipmap.ic_pay_sel);
                payType = 2;
            }
        });
        btnOrder.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submitOrder();
            }
        });
        btnCalendar.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The popup is built with the current time, anchored to the tapped view, and
                // restores the previous selection from the stored positions.
                new com.daltavel.datepickerlibrary.HotelDatePopup.Builder(BookRoomDetailActivity.this, Calendar.getInstance().getTime(), v)
                        .setSelection(startMonthIndex, startDayIndex, endMonthIndex, endDayIndex)
                        .setShowNights(true)
                        .setListener(new com.daltavel.datepickerlibrary.HotelDatePopup.DateSelectListener() {

                            @Override
                            public void onSelected(String startDate, String endDate, int startMonthPosition, int startDayPosition, int endMonthPosition, int endDayPosition) {
                                startMonthIndex = startMonthPosition;
                                startDayIndex = startDayPosition;
                                endMonthIndex = endMonthPosition;
                                endDayIndex = endDayPosition;

                                String strStartDate = com.daltavel.datepickerlibrary.DateUtils.toDisplayDate(startDate);
                                String strEndDate = com.daltavel.datepickerlibrary.DateUtils.toDisplayDate(endDate);
                                // The night count is parsed from the library's daysBetween result
                                // before the range check, but it is shown only if the dates are
                                // accepted.
                                int days = Integer.parseInt(com.daltavel.datepickerlibrary.DateUtils.daysBetween(endDate, startDate));
                                // Only an accepted range updates the labels and the check-in and
                                // check-out fields; a rejected one keeps the earlier dates and
                                // shows a toast.
                                if (isDateInRange(startDate, endDate)) {
                                    tvCalendar.setText(strStartDate + "-" + strEndDate);
                                    tvBookDay.setText(days + "");
                                    // The picker strings are re-parsed with pattern yyyy-M-d and
                                    // re-formatted by DateUtil.format with a null pattern before
                                    // being kept for submitOrder.
                                    checkinDate = DateUtil.format(DateUtil.parse(startDate, "yyyy-M-d"), null);
                                    checkoutDate = DateUtil.format(DateUtil.parse(endDate, "yyyy-M-d"), null);
                                } else {
                                    showToast("入住时间不在可预订范围内");
                                }
                            }
                        })
                        .build();
            }
        });
        // Shows the initial count of 1 and its price.
        updatePrice();
    }

    /**
     * Inclusive check that the stay fits the room's window: check-in must be no earlier than
     * room.startTime and check-out no later than room.endTime. Picker dates are parsed with
     * yyyy-M-d, the room bounds with yyyy-MM-dd, and the comparison uses millisecond values.
     */
    private boolean isDateInRange(String checkin, String checkout) {
        Date checkinData = DateUtil.parse(checkin, "yyyy-M-d");
        Date checkoutData = DateUtil.parse(checkout, "yyyy-M-d");
        Date minData = DateUtil.parse(room.startTime, "yyyy-MM-dd");
        Date maxData = DateUtil.parse(room.endTime, "yyyy-MM-dd");
        return minData.getTime() <= checkinData.getTime() && maxData.getTime() >= checkoutData.getTime();

    }

    /**
     * Builds the order map and hands it to HotelPayPresenter.payHotel. The contact is checked
     * first, then the dates, so only the first missing item is reported and nothing is sent; the
     * invoice is added only when present. The reply comes later through showPayInfo or
     * showMessage.
     */
    private void submitOrder() {

        HashMap<String, Object> map = new HashMap<>();
        if (contact == null) {
            showToast("请添加联系人");
            return;
        } else {
            map.put("contactsId", contact.id);
        }
        if (invoice != null) {
            map.put("invoice", invoice);
        }

        if (!TextUtils.isEmpty(checkinDate) && !TextUtils.isEmpty(checkoutDate)) {
            map.put("checkinDate", checkinDate);
            map.put("checkoutDate", checkoutDate);
        } else {
            showToast("请选择入住时间");
            return;
        }

        map.put("meetingId", room.meetingId);
        map.put("num", roomCount);
        map.put("payType", payType);
        map.put("roomId", room.roomId);
        map.put("hotelId", room.hotelId);

        if (presenter != null) {
            ((HotelPayPresenter) presenter).payHotel(map);
        }
    }

    /**
     * Price is the count times room.price parsed as a double, shown with Java's double formatting:
     * 3 rooms at "120.5" show 361.5, and 2 rooms at "100" show 200.0.
     */
    private void updatePrice() {

        tvRoomCount.setText(roomCount + "");
        double amount = roomCount * Double.parseDouble(room.price);
        tvPrice.setText(amount + "");

    }

    /**
     * Messages from the presenter also end any loading indicator before the toast.
     */
    @Override
    public void showMessage(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 202, the contact picker, is handled; the contact is taken from the
        // "Contact" extra when both the intent and the extra are present, whatever the resultCode.
        if (requestCode == 202) {
            if (data != null) {
                ContactBean contact = (ContactBean) data.getSerializableExtra("Contact");
                if (contact != null) {
                    this.contact = contact;
                    tvContactName.setText(contact.name);
                    // The id number passes through StringUtils.maskMiddle with 4, 4 and an
                    // asterisk before display, while the full number stays in contact.
                    tvId.setText(contact.idType + "" + StringUtils.maskMiddle(4, 4, contact.idNumber, "*"));
                }
            }
        }
    }

    @Override
    public void showPayInfo(PayInfoBean model) {
        if (model != null) {
            if (payType == 1) {
                if (model.wechatPayDto != null) {
                    //存入appId
                    UserPrefs.setAppId(model.wechatPayDto.appId);
                    payWithWeChat(model.wechatPayDto);
                }
            } else if (payType == 2) {
                String alipayInfo = model.alipayDto != null ? model.alipayDto.payInfo : null;
                if (!TextUtils.isEmpty(alipayInfo)) {
                    payWithAlipay(alipayInfo);
                }
            }
            showLoading();
        }
    }

    /**
     * Registers the server's app id with the WeChat SDK, copies the prepay fields into a PayReq
     * and sends it; the outcome is handled by the broadcast receiver registered right after
     * sending.
     */
    public void payWithWeChat(PayInfoBean.WechatPayDtoBean payDtoBean) {
        if (payDtoBean != null) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, payDtoBean.appId, true);
            msgApi.registerApp(payDtoBean.appId);
            PayReq request = new PayReq();
            request.appId = payDtoBean.appId;
            request.partnerId = payDtoBean.partnerId;
            request.prepayId = payDtoBean.prepayId;
            request.nonceStr = payDtoBean.nonceStr;
            request.timeStamp = payDtoBean.timestamp;
            request.packageValue = payDtoBean.packageStr;
            request.sign = payDtoBean.sign;
            msgApi.sendReq(request);
            // checkArgs is only logged here; the request has already been sent, so its result does
            // not stop the payment.
            LogUtil.logError("checkArgs=" + request.checkArgs());
            registerWeChatPayReceiver();
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result
     * map is posted to payHandler with what 1 so the UI work happens on the main thread.
     */
    public void payWithAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BookRoomDetailActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogUtil.logInfoWithTag("", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String result;
                    // Only status 9000 counts as paid and opens the success screen; every other
                    // status just hides the loading so the user can try again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        result = "";
                        hideLoading();
                        navigateTo(BookRoomSuccessActivity.class);
                        finish();
                    } else {
                        if ("6001".equals(resultStatus)) {
                            result = "";
                            hideLoading();
                        } else {
                            result = "";
                            hideLoading();
                        }
                    }
                    showToast(result);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any earlier receiver is unregistered first, so repeated WeChat payments leave one live
     * receiver.
     */
    private void registerWeChatPayReceiver() {
        if (wechatPayReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatPayReceiver);
        }
        wechatPayReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, final Intent intent) {
                final String action = intent.getAction();

                switch (action) {
                    case "action.WECHAT_PAY_RESULT":
                        // Status defaults to -1 when the extra is missing, which falls into the
                        // error branch; 0 means success and -2 cancel, as in WeChat's result
                        // codes.
                        int status = intent.getIntExtra("WECHAT_PAY_RESULT", -1);

                        if (status == 0) {
                            //支付成功
                            showToast("");
                            hideLoading();
                            navigateTo(BookRoomSuccessActivity.class);
                            finish();

                        } else if (status == -2) {
                            showToast("");
                            hideLoading();
                        } else {
                            showToast("支付出错,请重试");
                            hideLoading();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.WECHAT_PAY_RESULT");
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatPayReceiver, filter);
    }

    @Override
    protected void onDestroy() {

        // The unregister call is wrapped in try so an exception here cannot skip super.onDestroy.
        try {
            if (wechatPayReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatPayReceiver);
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

        super.onDestroy();
    }

}

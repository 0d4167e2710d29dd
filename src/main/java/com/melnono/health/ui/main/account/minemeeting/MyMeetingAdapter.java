/*
 * Binds each MeetingBean to a recyclerview_item_meeting_list row, filling the picture, theme,
 * address with start time, and a join button whose text, colour and background follow the
 * meeting's currentStatus and signed flag. BaseQuickAdapter calls convert once per visible row,
 * and convert hands the item to convertMeeting. convertMeeting also registers the row's
 * rl_health_main view for child clicks, so the hosting activity's listener receives taps on it.
 */
package com.melnono.health.ui.main.account.minemeeting;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

import java.util.List;

/**
 * 可报名的会议列表的adapter
 *
 */
public class MyMeetingAdapter extends BaseQuickAdapter {


    /**
     * The adapter is raw-typed, so items arrive as Object; every item in the list must be a
     * MeetingBean, or this cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertMeeting(helper, (MeetingBean) item);
    }

    public MyMeetingAdapter(@Nullable List data) {
        super(R.layout.recyclerview_item_meeting_list, data);
    }

    /**
     * startTimeTs is multiplied by 1000L, so the product is a long and a seconds value like
     * 1500000000 becomes 1500000000000 ms without int overflow before formatting.
     */
    protected void convertMeeting(BaseViewHolder helper, MeetingBean item) {
        // 会议图片
        ImageLoader.loadCenterCrop(TApplication.getInstance(), item.pictureUrl, helper.getView(R.id.iv_meeting_logo));

        // 会议主题
        helper.setText(R.id.tv_title, item.theme);
        // 会议地址-时间
        helper.setText(R.id.tv_value, item.addressDetail + " | " + DateUtil.formatDateTime(item.startTimeTs * 1000L));
        // 会议状态
        if (item.currentStatus == 0 || item.currentStatus == 1) {
            // Statuses 0 and 1 both show the sign-up button, and its look depends only on signed;
            // a status other than 0, 1 or 2 sets nothing, so a recycled row keeps the button of
            // the meeting it showed before.
            if (item.signed) {
                helper.setText(R.id.btn_join, "已报名");
                helper.setTextColor(R.id.btn_join, TApplication.getInstance().getResources().getColor(R.color.text_color_999999));
                helper.setBackgroundRes(R.id.btn_join, R.drawable.bg_boder_999999_5dp);
            } else {
                helper.setText(R.id.btn_join, "立即报名");
                helper.setTextColor(R.id.btn_join, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));
                helper.setBackgroundRes(R.id.btn_join, R.drawable.bg_shape_55c3c3_5dp);
            }
        } else if (item.currentStatus == 2) {
            helper.setText(R.id.btn_join, "已结束");
            helper.setTextColor(R.id.btn_join, TApplication.getInstance().getResources().getColor(R.color.text_color_999999));
            helper.setBackgroundRes(R.id.btn_join, R.drawable.bg_boder_999999_5dp);
        }


        // Without this registration, OnItemChildClickListener in the activity is never called for
        // this view.
        helper.addOnClickListener(R.id.rl_health_main);

    }


}

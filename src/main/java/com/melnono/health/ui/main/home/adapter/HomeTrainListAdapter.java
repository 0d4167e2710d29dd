/*
 * Binds each MeetingBean into a training row: center-cropped picture, theme, address, formatted
 * start time and a price tag styled by whether the meeting is free.
 */
package com.melnono.health.ui.main.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class HomeTrainListAdapter extends BaseQuickAdapter {

    public HomeTrainListAdapter(@Nullable List data) {
        super(R.layout.recyclerview_item_home_train_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMeetingItem(helper, (MeetingBean) item);
    }

    protected void bindMeetingItem(BaseViewHolder helper, MeetingBean meetingBean) {
        ImageLoader.loadCenterCrop(TApplication.getInstance(), meetingBean.pictureUrl, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_meeting_name, meetingBean.theme);
        helper.setText(R.id.tv_meeting_address, meetingBean.addressDetail);
        // startTimeTs is in seconds and is converted to milliseconds with a long multiply, so
        // large values cannot overflow int.
        helper.setText(R.id.tv_meeting_time, DateUtil.formatDate(meetingBean.startTimeTs * 1000L));
        // Free meetings get "免费" on bg_border_ecf3fd_5dp with bg_0099FF text; paid ones get "¥"
        // plus the price on bg_border_ffebe5_5dp with a literal "#DE8146" text color.
        if (meetingBean.isFree) {
            helper.setText(R.id.tv_price, "免费");
            helper.setBackgroundRes(R.id.tv_price, R.drawable.bg_border_ecf3fd_5dp);
            helper.setTextColor(R.id.tv_price, TApplication.getInstance().getResources().getColor(R.color.bg_0099FF));
        } else {
            helper.setText(R.id.tv_price, "¥" + meetingBean.price);
            helper.setBackgroundRes(R.id.tv_price, R.drawable.bg_border_ffebe5_5dp);
            helper.setTextColor(R.id.tv_price, Color.parseColor("#DE8146"));
        }
        helper.addOnClickListener(R.id.rl_main);
    }
}

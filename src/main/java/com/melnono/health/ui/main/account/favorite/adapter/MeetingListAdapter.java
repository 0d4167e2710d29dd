/*
 * Binds each MeetingBean to a meeting row: cover, theme, an "address | start time" line, and a
 * join button whose text, color and background depend on currentStatus and signed. Views are set
 * through the holder's chained setters, so the adapter keeps no view fields.
 */
package com.melnono.health.ui.main.account.favorite.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class MeetingListAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MeetingBean item) {
        bind(helper, item);
    }

    public MeetingListAdapter(@Nullable List<MeetingBean> data) {
        super(R.layout.recyclerview_item_meeting_list, data);
    }

    protected void bind(BaseViewHolder helper, MeetingBean item) {
        //封面
        if (item.pictureUrl != null && !TextUtils.isEmpty(item.pictureUrl)) {
            ImageView coverView = helper.getView(R.id.iv_meeting_logo);
            ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), item.pictureUrl, 5, coverView, R.mipmap.ico_home_nor);
        } else {
            ImageLoader.showDefault(helper.getView(R.id.iv_meeting_logo), R.mipmap.ico_home_nor);
        }

        // startTimeTs is in seconds and is scaled by 1000L to milliseconds, e.g. 60 becomes 60000,
        // before formatting after the address.
        helper.setText(R.id.tv_title, item.theme)
                .setText(R.id.tv_value, item.addressDetail + " | " + DateUtil.formatTime(item.startTimeTs * 1000L));
        // Statuses 0 and 1 take sign-up. Signed users see the grey "已报名" style; everyone else sees
        // the highlighted "立即报名" button.
        if (item.currentStatus == 0 || item.currentStatus == 1) {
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
        // Taps on rl_health_main are routed to the adapter's item child click listener.
        helper.addOnClickListener(R.id.rl_health_main);
    }
}

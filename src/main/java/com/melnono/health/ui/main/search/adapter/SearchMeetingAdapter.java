/*
 * Binds each MeetingBean to a meeting list row. The row shows a cover image or the default icon,
 * the theme, and a line joining the address with the formatted start time. A join button takes its
 * label, text colour and background from the meeting's status and from whether the user has signed
 * up. A child click is registered on the row's root layout for the hosting screen to handle.
 */
package com.melnono.health.ui.main.search.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class SearchMeetingAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {
    public SearchMeetingAdapter(@Nullable List<MeetingBean> data) {
        super(R.layout.recyclerview_item_meeting_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MeetingBean bean) {
        bindMeeting(holder, bean);
    }

    protected void bindMeeting(BaseViewHolder holder, MeetingBean bean) {
        // A null or empty URL shows the default icon at once instead of requesting an image; the
        // same mipmap is also handed to the loader call.
        if (bean.pictureUrl != null && !TextUtils.isEmpty(bean.pictureUrl)) {
            ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), bean.pictureUrl, 5,
                    holder.getView(R.id.iv_meeting_logo), R.mipmap.ico_home_nor);
        } else {
            ImageLoader.showDefault(holder.getView(R.id.iv_meeting_logo), R.mipmap.ico_home_nor);
        }
        holder.setText(R.id.tv_title, bean.theme);
        // startTimeTs is multiplied by 1000L, so seconds become milliseconds in long arithmetic
        // before formatting; for example, 90 becomes 90000.
        holder.setText(R.id.tv_value, bean.addressDetail + " | " + DateUtil.formatTime(bean.startTimeTs * 1000L));

        // Status 0 or 1 styles the button by signed state, and 2 uses the grey ended style; any
        // other value sets nothing on the button.
        if (bean.currentStatus == 0 || bean.currentStatus == 1) {
            if (bean.signed) {
                holder.setText(R.id.btn_join, "已报名");
                holder.setTextColor(R.id.btn_join, TApplication.getInstance().getResources().getColor(R.color.text_color_999999));
                holder.setBackgroundRes(R.id.btn_join, R.drawable.bg_boder_999999_5dp);
            } else {
                holder.setText(R.id.btn_join, "立即报名");
                holder.setTextColor(R.id.btn_join, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));
                holder.setBackgroundRes(R.id.btn_join, R.drawable.bg_shape_55c3c3_5dp);
            }
        } else if (bean.currentStatus == 2) {
            holder.setText(R.id.btn_join, "已结束");
            holder.setTextColor(R.id.btn_join, TApplication.getInstance().getResources().getColor(R.color.text_color_999999));
            holder.setBackgroundRes(R.id.btn_join, R.drawable.bg_boder_999999_5dp);
        }

        holder.addOnClickListener(R.id.rl_health_main);
    }
}

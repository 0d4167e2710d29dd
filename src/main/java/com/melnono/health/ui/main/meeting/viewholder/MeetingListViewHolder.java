/*
 * Shows one meeting row in a list: its logo, theme, address with start date, and a sign-up button.
 * The button's text, color and background follow the meeting's status and whether the user has
 * signed up. Tapping either the row or the button hands the same bound MeetingBean to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.melnono.health.ui.main.meeting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

public class MeetingListViewHolder extends BaseViewHolder {

    @BindView(R.id.rl_health_main)
    RelativeLayout mRlMeeting;
    @BindView(R.id.iv_meeting_logo)
    ImageView ivMeetingLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.btn_join)
    TextView btnJoin;

    private Context context;
    private OnItemClickListener itemClickListener;

    public MeetingListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bind(MeetingBean bean) {
        if (bean == null) return;

        // With no picture URL, the default logo is shown.
        if (bean.pictureUrl != null && !TextUtils.isEmpty(bean.pictureUrl)) {
            ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), bean.pictureUrl, 5, ivMeetingLogo, R.mipmap.ico_home_nor);
        } else {
            ImageLoader.showDefault(ivMeetingLogo, R.mipmap.ico_home_nor);
        }

        tvTitle.setText(bean.theme);
        // The start timestamp is in seconds and is scaled by 1000 to milliseconds, so 5 becomes
        // 5000.
        tvValue.setText(bean.addressDetail + " | " + DateUtil.formatDate(bean.startTimeTs * 1000L));

        //会议状态(0、1:按是否报名显示, 2:已结束)
        if (bean.currentStatus == 0 || bean.currentStatus == 1) {
            // signed is consulted only for status 0 and 1; an ended meeting shows 已结束 whether or
            // not the user signed up.
            if (bean.signed) {
                btnJoin.setText("已报名");
                btnJoin.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_999999));
                btnJoin.setBackgroundResource(R.drawable.bg_boder_999999_5dp);
            } else {
                btnJoin.setText("立即报名");
                btnJoin.setTextColor(TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));
                btnJoin.setBackgroundResource(R.drawable.bg_shape_55c3c3_5dp);
            }
        } else if (bean.currentStatus == 2) {
            btnJoin.setText("已结束");
            btnJoin.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_999999));
            btnJoin.setBackgroundResource(R.drawable.bg_boder_999999_5dp);
        }

        //条目点击事件
        mRlMeeting.setTag(bean);
        mRlMeeting.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MeetingBean tag = (MeetingBean) v.getTag();
                // The listener is read when the click happens, so it may be set after bind; with
                // none set, the tap is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tag);
                }
            }
        });

        //按钮点击事件
        btnJoin.setTag(bean);
        // The button reports through the same callback as the row, so the listener receives an
        // identical call whichever of the two is tapped.
        btnJoin.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MeetingBean tag = (MeetingBean) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tag);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the meeting of a tapped row or join button.
     */
    public interface OnItemClickListener {
        void onItemClick(MeetingBean bean);
    }

}

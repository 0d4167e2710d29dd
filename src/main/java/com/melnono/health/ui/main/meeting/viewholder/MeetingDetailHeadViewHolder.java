/*
 * Shows a meeting's header: its banner picture, title, start-to-end range, address and host. While
 * the start time is still ahead, it also shows a day/hour/minute/second countdown to it. bind
 * stores the meeting, cancels any running timer and starts a fresh CountDownTimer from the time
 * left. On each tick, remainingMillis drops by one second, DateUtil.formatCountDown renders it
 * into the shared formatBuilder, and the text is split on its unit markers to fill the four
 * fields. The attach listener cancels the timer when the view leaves the window and calls bind
 * again on return, so the countdown is recomputed from the current clock.
 */
package com.melnono.health.ui.main.meeting.viewholder;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class MeetingDetailHeadViewHolder extends BaseViewHolder {
    /**
     * Milliseconds still to count, set by bind as start time minus now and lowered by 1000 on each
     * tick; a positive value with no timer is what makes reattaching restart the countdown.
     */
    private long remainingMillis;
    private long tickInterval = 1000L;
    private CountDownTimer countDownTimer;
    /**
     * Buffer and Formatter shared by every tick's call to DateUtil.formatCountDown; the Formatter
     * writes into formatBuilder using the default locale.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_time_day)
    TextView tvTimeDay;
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.tv_time_mon)
    TextView tvTimeMon;
    @BindView(R.id.tv_time_sec)
    TextView tvTimeSec;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time_star_to_end)
    TextView tvTimeStarToEnd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private Context context;
    private MeetingBean meeting;

    public MeetingDetailHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // The countdown runs only while the header is in a window: leaving it (the list scrolls it
        // away or the screen closes) stops the timer, and coming back binds the meeting again.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Rebinding recomputes the time left from the current clock instead of resuming
                // the old timer; meeting is the one saved by the last bind.
                if (countDownTimer == null && remainingMillis > 0) bind(meeting);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling here means no ticks arrive while the view is out of the window.
                cancelCountDown();
            }
        });
    }

    public void bind(MeetingBean bean) {
        if (bean == null) return;
        meeting = bean;
        // The old timer is cancelled first so that binding a different meeting never leaves two
        // timers writing to the same fields.
        cancelCountDown();

        ImageLoader.loadCenterCrop(TApplication.getInstance(), bean.pictureUrl, ivBanner);

        // An empty start time skips the countdown branch entirely and leaves rlTime's visibility
        // as it was.
        if (!bean.startTime.equals("")) {
            Date startDate = DateUtil.parseDate(bean.startTime);

            Date currDate = new Date();
            //会议开始时间大于当前时间，倒计时
            if (startDate.getTime() > currDate.getTime()) {
                // Example: a start at 10:00:00 with now at 09:58:30 gives 90000 ms; the first tick
                // lowers it to 89000 before anything is shown.
                remainingMillis = startDate.getTime() - currDate.getTime();

                startCountDown();
            } else {
                //会议开始时间不晚于当前时间，不显示倒计时
                rlTime.setVisibility(View.GONE);
            }
        }
        tvTitle.setText(bean.theme);
        // Both timestamps are in seconds and are scaled by 1000 to milliseconds before formatting,
        // then joined with "至".
        tvTimeStarToEnd.setText(DateUtil.formatDate(bean.startTimeTs * 1000L) + " 至 " + DateUtil.formatDate(bean.endTimeTs * 1000L));
        tvAddress.setText(bean.addressDetail);
        tvUnit.setText(bean.host);
    }


    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startCountDown() {
        if (remainingMillis <= 0) {
            return;
        }
        // Runs for remainingMillis with one tick per tickInterval (1000 ms); onTick and onFinish
        // are delivered on the thread that created the timer.
        countDownTimer = new CountDownTimer(remainingMillis, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts down with its own field rather than millisUntilFinished: each tick
                // subtracts 1000, and once that would leave 1000 or less the value drops to 0.
                // Example: 3500 becomes 2500, but 1800 becomes 0 because 800 is not above 1000.
                if (remainingMillis - 1000 > 1000) {
                    remainingMillis = remainingMillis - 1000;
                } else {

                    remainingMillis = 0;
                }
                String formatTime = DateUtil.formatCountDown(formatBuilder, formatter, remainingMillis);
                // An empty rendering leaves all four fields showing the previous tick's values.
                if (TextUtils.isEmpty(formatTime)) {
                    return;
                }
                // Branches go from the largest unit present downward, and units missing from the
                // text are shown as "0"; text such as "2天3小时4分5秒" fills 2, 3, 4 and 5. Text with
                // none of the three markers updates nothing.
                if (formatTime.contains("天")) {
                    //xx天
                    String[] timeDay = formatTime.split("天");
                    tvTimeDay.setText(timeDay[0]);

                    //xx小时
                    String[] timeHour = timeDay[1].split("小时");
                    tvTimeHour.setText(timeHour[0]);

                    //xx分
                    String[] timeMin = timeHour[1].split("分");
                    tvTimeMon.setText(timeMin[0]);

                    //xx秒
                    String[] timeSec = timeMin[1].split("秒");
                    tvTimeSec.setText(timeSec[0]);
                } else if (formatTime.contains("小时")) {
                    // The text has no day part here, so days are reset to "0" instead of keeping
                    // an earlier tick's value.
                    tvTimeDay.setText("0");
                    //xx小时
                    String[] timeHour = formatTime.split("小时");
                    tvTimeHour.setText(timeHour[0]);

                    //xx分
                    String[] timeMin = timeHour[1].split("分");
                    tvTimeMon.setText(timeMin[0]);

                    //xx秒
                    String[] timeSec = timeMin[1].split("秒");
                    tvTimeSec.setText(timeSec[0]);
                } else if (formatTime.contains("分")) {
                    tvTimeDay.setText("0");
                    tvTimeHour.setText("0");
                    //xx分
                    String[] timeMin = formatTime.split("分");
                    tvTimeMon.setText(timeMin[0]);

                    //xx秒
                    String[] timeSec = timeMin[1].split("秒");
                    tvTimeSec.setText(timeSec[0]);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field lets cancelCountDown and the attach listener see that no
                // timer is running; the countdown row is hidden once the start time is reached.
                countDownTimer = null;
                rlTime.setVisibility(View.GONE);
            }
        }.start();
    }
}

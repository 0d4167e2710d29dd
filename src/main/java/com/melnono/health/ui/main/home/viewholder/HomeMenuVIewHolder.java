/*
 * Turns the four buttons in the home screen's menu row into calls on a single listener, each call
 * carrying a fixed index. initClickListeners must run for the buttons to react at all. The
 * listener must be set through setOnMenuClickListener before the first tap, because each handler
 * calls it directly.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;

public class HomeMenuVIewHolder extends BaseViewHolder {
    @BindView(R.id.btn_meeting)
    LinearLayout btnMeeting;
    @BindView(R.id.btn_live)
    LinearLayout btnLive;
    @BindView(R.id.btn_lesson)
    LinearLayout btnLesson;
    @BindView(R.id.btn_journal)
    LinearLayout btnJournal;

    /**
     * Read at click time, not when initClickListeners runs. It may be set before or after that
     * call, as long as it is set before the first tap.
     */
    private OnMenuClickListener listener;
    private Context context;

    public HomeMenuVIewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * Each button gets its own handler with a hard-coded index. Calling this again simply replaces
     * the four handlers.
     */
    public void initClickListeners() {
        btnMeeting.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                listener.onMenuClick(0);
            }
        });
        btnLive.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                listener.onMenuClick(1);
            }
        });
        btnLesson.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                listener.onMenuClick(2);
            }
        });
        btnJournal.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                listener.onMenuClick(3);
            }
        });
    }

    /**
     * Callback for the menu row. position is 0 to 3, in the order meeting, live, lesson, journal.
     */
    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }


}

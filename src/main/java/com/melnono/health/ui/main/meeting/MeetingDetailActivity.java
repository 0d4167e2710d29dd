/*
 * Shows one meeting's details, fetched by the id passed in the MeetingId extra, and drives the
 * bottom action bar from the loaded meeting. MeetingDetailPresenter calls back showMeeting, which
 * stores the meeting, hands it to MeetingDetailAdapter and updates the favourite icon and the
 * bottom bar. A favourite request reports back through showResult, which reloads the meeting. The
 * collect, join, order and live handlers all read the meeting field, so they act on the latest
 * loaded copy. onMoreClick builds a menu from the sections that have content.
 */
package com.melnono.health.ui.main.meeting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.meeting.adapter.MeetingDetailAdapter;
import com.melnono.health.ui.main.meeting.presenter.MeetingDetailPresenter;
import com.melnono.health.ui.main.meeting.view.MeetingView;
import com.melnono.health.ui.main.meeting.viewholder.MeetingDetailMenuViewHolder;
import com.melnono.health.widget.dialog.MeetingDialog;
import com.melnono.health.widget.view.recyclerview.ParentRecyclerView;

import java.util.ArrayList;

/**
 * 会议详情 activity
 */
public class MeetingDetailActivity extends BaseActivity implements MeetingView, MeetingDetailMenuViewHolder.OnMoreClickListener {

    @BindView(R.id.rvp)
    ParentRecyclerView mRv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_join)
    TextView btnJoin;
    @BindView(R.id.iv_toolbar_right)
    ImageView btnMeetingCollect;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.btn_live)
    TextView btnLive;
    private MeetingDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private MeetingDialog dialog;
    /**
     * Read from the intent in initViews; if it is null or empty, neither initViews nor onResume
     * requests any detail.
     */
    private String meetingId;
    /**
     * Stays null until the first non-null showMeeting call; the collect and join handlers do
     * nothing until then.
     */
    private MeetingBean meeting;

    @Override
    protected BasePresenter createPresenter() {
        return createMeetingDetailPresenter();
    }
    protected MeetingDetailPresenter createMeetingDetailPresenter() {
        return new MeetingDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made on screens opened from here, such as
        // registering, show on return.
        if (presenter != null && !TextUtils.isEmpty(meetingId)) {
            ((MeetingDetailPresenter) presenter).loadMeetingDetail(meetingId);
        }
    }

    @Override
    protected void initViews() {
        initToolbar("会议详情");
        layoutManager = new LinearLayoutManager(this);
        adapter = new MeetingDetailAdapter(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        meetingId = getIntent().getStringExtra("MeetingId");
        if (presenter != null && !TextUtils.isEmpty(meetingId)) {
            // 获取会议详情
            ((MeetingDetailPresenter) presenter).loadMeetingDetail(meetingId);
        }
        btnMeetingCollect.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Sends 0 when the meeting is already a favourite and 1 otherwise, so each tap
                // flips the state. Nothing is sent if checkLoginOrRedirect returns false or the
                // meeting has not loaded.
                if (checkLoginOrRedirect() && presenter != null && meeting != null)
                    // 会议收藏
                    ((MeetingDetailPresenter) presenter).favorite(
                            meeting.favorite ? 0 : 1, meetingId);
            }
        });
        btnJoin.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (checkLoginOrRedirect() && meeting != null) {
                    // A currentStatus of 2 counts as ended and produces a toast; any other status
                    // opens ApplyActivity with the whole meeting under MeetingData.
                    if (meeting != null && meeting.currentStatus == 2) {
                        showToast("会议已结束");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("MeetingData", meeting);
                        navigateWithExtras(ApplyActivity.class, bundle);
                    }
                }
            }
        });
        btnOrder.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (checkLoginOrRedirect()) {
                    // Unlike the join button, this still navigates when meeting is null, because
                    // it only passes meetingId; this screen then closes and BookRoomListActivity
                    // takes its place.
                    if (meeting != null && meeting.currentStatus == 2) {
                        showToast("会议已结束");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("MeetingId", meetingId);
                        navigateWithExtras(BookRoomListActivity.class, bundle);
                        finish();
                    }
                }
            }
        });
        btnLive.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (meeting != null && meeting.currentStatus == 2) {
                    showToast("会议已结束");
                } else {
                    // The live screen gets type 1 and the live id from meeting.liveInfo, turned
                    // into a string by concatenation.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("liveId", meeting.liveInfo.id + "");
                    navigateWithExtras(LiveDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Applies rules in order, with later ones winning. The price label first shows free or ¥ plus
     * the price. It becomes 已报名 when userMeeting is present and signed is true, which also hides
     * the join button and shows the live button. A paid meeting priced 99 with signed false shows
     * ¥99; with userMeeting set and signed true it shows 已报名. The order button shows only when
     * isHotel is true.
     */
    private void updateBottomBar() {
        if (meeting.currentStatus == 2) {
            btnJoin.setText("已结束");
        }
        if (meeting.isFree) {
            tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_EA692A));
            tvPrice.setText("免费");
        } else {
            tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_EA692A));
            tvPrice.setText("¥" + meeting.price);
        }
        if (meeting.userMeeting != null) {
            if (meeting.signed) {
                tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_EA692A));
                tvPrice.setText("已报名");
                btnJoin.setVisibility(View.GONE);

                btnLive.setVisibility(View.VISIBLE);
            }
        }
        if (meeting.isHotel) {
            btnOrder.setVisibility(View.VISIBLE);
        } else {
            btnOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMeeting(MeetingBean meeting) {
        // A null result is ignored, so the previous meeting and the current UI stay as they are.
        if (meeting != null) {
            this.meeting = meeting;
            // 绑定数据
            adapter.setMeeting(meeting);
            // The icon is reset from favorite on each load, and this is how a toggle shows after
            // showResult triggers a reload.
            if (meeting.favorite) {
                btnMeetingCollect.setBackgroundResource(R.mipmap.ic_meeting_collect_sel);
            } else {
                btnMeetingCollect.setBackgroundResource(R.mipmap.ic_meeting_collect);
            }
            updateBottomBar();
        }
    }

    @Override
    public void showResult(Boolean result) {
        // Only a true result reloads the detail, and the reload is what refreshes the favourite
        // icon through showMeeting.
        if (result) {
            ((MeetingDetailPresenter)presenter).loadMeetingDetail(meetingId);
        }
    }

    @Override
    public void onMoreClick() {
        // Keys are added in a fixed order and only for non-empty sections, so the position passed
        // to adapter.selectMenu indexes this filtered list. For a meeting with only an
        // introduction and a schedule, schedule is position 1.
        ArrayList<String> tabList = new ArrayList<>();
        if (!TextUtils.isEmpty(meeting.introduction))
            tabList.add("introduction");
        if (!TextUtils.isEmpty(meeting.notification))
            tabList.add("notification");
        if (!TextUtils.isEmpty(meeting.schedule))
            tabList.add("schedule");
        if (!TextUtils.isEmpty(meeting.guests))
            tabList.add("guests");
        if (!TextUtils.isEmpty(meeting.poster))
            tabList.add("poster");
        if (!TextUtils.isEmpty(meeting.traffic))
            tabList.add("traffic");
        if (meeting.meetingAttachmentList != null && meeting.meetingAttachmentList.size() > 0)
            tabList.add("attachment");

        // The dialog returned by newInstance is the one kept and shown; the MeetingDialog it is
        // called on is only used to make that call.
        dialog = new MeetingDialog().newInstance(tabList);
        dialog.setItemClickListener(new MeetingDialog.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int position) {
                adapter.selectMenu(position);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }
}

/*
 * Shows one live session and plays its video. The detail is requested with the intent's liveId.
 * Each showLiveInfo or showStream reply runs renderLiveState, which uses liveStatus to pick what
 * the header shows: a countdown over the cover, the pull stream, a looping video list, or just the
 * cover. It also sets price, join button and tabs. showLiveInfo also requests the stream for
 * logged-in users allowed to play. The SuperPlayerView follows the activity lifecycle, and its
 * callbacks drive fullscreen layout and playlist advance. When the countdown ends the detail is
 * reloaded so the new status takes over.
 */
package com.melnono.health.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.presenter.LiveDetailPresenter;
import com.melnono.health.live.view.LiveStreamView;
import com.melnono.health.live.fragment.LiveCommentFragment;
import com.melnono.health.live.fragment.LiveFocusFragment;
import com.melnono.health.live.fragment.LiveIntroduceFragment;
import com.melnono.health.live.fragment.ScheduleFragment;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.LiveStreamBean;
import com.melnono.health.ui.listener.OnSingleClickListener;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.util.TextViewUtils;
import com.melnono.health.widget.view.tablayout.TabLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 直播详情
 */
public class LiveDetailActivity extends BaseActivity implements LiveStreamView, SuperPlayerView.OnSuperPlayerViewCallback {
    @BindView(R.id.ly_video)
    LinearLayout lyVideo;
    @BindView(R.id.btn_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_time_day)
    TextView tvTimeDay;
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.tv_time_mon)
    TextView tvTimeMon;
    @BindView(R.id.tv_time_sec)
    TextView tvTimeSec;
    @BindView(R.id.fl_countdown)
    FrameLayout mFlCountDown;
    @BindView(R.id.tab_menu)
    TabLayout mTabLayout;
    @BindView(R.id.vp_menu)
    ViewPager mVpTab;
    @BindView(R.id.iv_live_cover)
    ImageView ivLiveCover;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_join_live)
    TextView btnJoinLive;
    @BindView(R.id.btn_refush)
    FrameLayout btnReFush;
    /**
     * Made once in initViews and reused by DateUtil.formatCountDown on every tick, so no formatter
     * is built per second.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;
    /**
     * The one running countdown. It is cancelled before a new one starts, in non-countdown states
     * and in onDestroy, and nulled in onFinish.
     */
    private CountDownTimer countDownTimer;

    private Context activityContext;

    private SuperPlayerView playerView;


    private int playerAppId = 0;
    private boolean isLoaded;
    private int joinFlag = 0;
    /**
     * Period handed to CountDownTimer. onTick still subtracts a fixed 1000 from remainingMillis,
     * so the two stay in step only while this is 1000.
     */
    private long tickInterval = 1000;
    /**
     * Tab reselected at the end of every render.
     */
    private int currentTab = 0;
    private FragmentViewPagerAdapter pagerAdapter;
    private LiveIntroduceFragment introduceFragment;
    private ScheduleFragment scheduleFragment;
    private LiveCommentFragment commentFragment;
    /**
     * This same list is cleared and refilled on each render rather than replaced.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LiveBean liveBean;
    private LiveStreamBean streamBean;
    private String liveId;
    /**
     * Set to true only when a status 3 or 4 render finds videos; onPlayEnd advances the list only
     * while it is true.
     */
    private boolean isPlaylistMode = false;
    /**
     * Set by onPlayProgress, then read and cleared by onPlayEnd, so each item must pass the
     * threshold again.
     */
    private boolean hasPassedThreshold = false;
    /**
     * Position in streamBean.videoUrlList, advanced by onPlayEnd.
     */
    private int videoIndex = 0;
    private int lastVideoIndex = 0;
    private int liveType = 0;
    /**
     * Milliseconds until beginTime, set in renderLiveState and lowered by onTick.
     */
    private long remainingMillis;
    /**
     * Last URL handed to the player; playUrl compares against it to avoid restarting.
     */
    private String playingUrl;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    /**
     * Every call site casts presenter to LiveDetailPresenter, so an override must return that type
     * or a subclass.
     */
    protected LiveDetailPresenter newPresenter() {
        return new LiveDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("直播详情");
        activityContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initPlayerView must run here because onResume, onPause and onDestroy use playerView
        // without a null check.
        checkPermissions();
        initPlayerView();
        initPlayerConfig();
        // 初始化时间管理器
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        ivCollect.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // liveBean stays null until the first showLiveInfo, so taps before that do
                // nothing. A favorite session sends 0, otherwise 1.
                if (checkLoginOrRedirect() && liveBean != null) {
                    ((LiveDetailPresenter) presenter).collectLive(liveBean.favorite ? 0 : 1, liveId);
                }
            }
        });
        liveType = getIntent().getIntExtra("type", 0);
        liveId = getIntent().getStringExtra("liveId");
        // An empty id makes no request, here or in onResume.
        if (!TextUtils.isEmpty(liveId)) {
            ((LiveDetailPresenter) presenter).loadLiveDetail(liveId);
        }
        joinFlag = isLoaded ? 0 : 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a paused player is resumed, and one left in float mode is switched back into the
        // window.
        if (playerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Log.i("SuperPlayerActivity", "onResume state :" + playerView.getPlayerState());
            playerView.onResume();
            if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                playerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        // Re-hides the system bars when coming back in fullscreen. API 12 to 18 pass View.GONE as
        // the flags; API 19 and up use hide-navigation, fullscreen and immersive sticky.
        if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
        // Runs on every resume, so status, join state and favorite are fetched again, for example
        // on return from LiveApplyActivity.
        if (presenter != null && !TextUtils.isEmpty(liveId)) {
            ((LiveDetailPresenter) presenter).loadLiveDetail(liveId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("SuperPlayerActivity", "onPause state :" + playerView.getPlayerState());
        playerView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before teardown so no later tick writes to views; the player is
        // released after super.onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        playerView.release();
    }

    /**
     * API 23 and up only. Camera and storage-write are checked separately, and whichever are not
     * granted are asked for in one request with code 100.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 100);
            }
        }
    }

    private void initPlayerView() {
        playerView = this.findViewById(R.id.superVodPlayerView);
        playerView.setPlayerViewCallback(this);
    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    /**
     * Needs liveBean set. It is run again on every detail or stream reply; playUrl skips a URL
     * already playing, and the adapter is built only once.
     */
    private void renderLiveState() {
        if (liveBean.liveStatus == 0) {
            if (!liveBean.beginTime.equals("") && countDownTimer != null) {
                countDownTimer.cancel();
            }
            // beginTime must parse. Example: begin at 10:00:00 and now 09:58:30 gives
            // remainingMillis 90000 and starts the countdown; a past begin just hides it.
            Date startTime = DateUtil.parse(liveBean.beginTime);
            Date now = new Date();
            if (startTime.getTime() > now.getTime()) {
                remainingMillis = startTime.getTime() - now.getTime();
                startCountDown();
            } else {
                mFlCountDown.setVisibility(View.GONE);
            }
            ivLiveCover.setVisibility(View.VISIBLE);
            ImageLoader.loadCenterCrop(this, liveBean.pictureUrl, ivLiveCover);
        } else if (liveBean.liveStatus == 1 || liveBean.liveStatus == 2) {
            if (countDownTimer != null) countDownTimer.cancel();
            mFlCountDown.setVisibility(View.GONE);
            // With a pull URL it plays and hides refresh and cover. Otherwise the cover shows with
            // a refresh button that asks for the stream again, and the reply returns through
            // showStream.
            if (streamBean != null && streamBean.pullStreamUrl != null && !TextUtils.isEmpty(streamBean.pullStreamUrl)) {
                playUrl(streamBean.pullStreamUrl);
                btnReFush.setVisibility(View.GONE);
                ivLiveCover.setVisibility(View.GONE);
            } else {
                btnReFush.setVisibility(View.VISIBLE);
                btnReFush.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        ((LiveDetailPresenter) presenter).loadLiveStream(liveId);
                    }
                });
                ivLiveCover.setVisibility(View.VISIBLE);
                ImageLoader.loadCenterCrop(this, liveBean.pictureUrl, ivLiveCover);
            }
        } else if (liveBean.liveStatus == 3 || liveBean.liveStatus == 4) {
            if (countDownTimer != null) countDownTimer.cancel();
            mFlCountDown.setVisibility(View.GONE);
            btnReFush.setVisibility(View.GONE);
            ivLiveCover.setVisibility(View.GONE);
            if (streamBean != null && streamBean.videoUrlList != null && streamBean.videoUrlList.size() != 0) {
                isPlaylistMode = true;
                // The last index is where onPlayEnd wraps back to 0. videoIndex is kept across
                // re-renders, so a refresh keeps the current item rather than the first.
                lastVideoIndex = streamBean.videoUrlList.size() - 1;
                if (playerView != null) {
                    playUrl(streamBean.videoUrlList.get(videoIndex));
                }
            } else {
                ivLiveCover.setVisibility(View.VISIBLE);
                ImageLoader.loadCenterCrop(this, liveBean.pictureUrl, ivLiveCover);
            }
        }

        // Inverse of the stream condition in showLiveInfo. Example: liveType 0 with isJoin true
        // shows 已报名 and hides the button; liveType 2 always shows the button and price.
        if (liveType != 1 && (liveType != 0 || !liveBean.isJoin)) {
            btnJoinLive.setVisibility(View.VISIBLE);
            btnJoinLive.setText("报名");
            if (liveBean.isFree) {
                tvPrice.setText("公开");
                tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_4698F8));
            } else {
                tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_FF8847));
                TextViewUtils.setHighlightedText(tvPrice, "¥" + liveBean.price, "¥", TApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.textSize_13));
            }
        } else {
            tvPrice.setText("已报名");
            tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_FF8847));
            btnJoinLive.setVisibility(View.GONE);
        }
        // Set again on each render and reads liveBean at tap time. Joined users fetch the stream;
        // others open LiveApplyActivity with the bean under "LiveBean".
        btnJoinLive.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (checkLoginOrRedirect()) {
                    if (liveBean.isJoin) {
                        ((LiveDetailPresenter) presenter).loadLiveStream(liveId);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LiveBean", liveBean);
                        navigateWithExtras(LiveApplyActivity.class, bundle);
                    }
                }
            }
        });
        if (liveBean.favorite) {
            ivCollect.setBackgroundResource(R.mipmap.ic_meeting_collect_sel);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.ic_meeting_collect);
        }
        // Four titles for four fragments, the fourth null. The fragments are rebuilt from the
        // latest liveBean on every render.
        String[] titles = {"直播介绍", "简介日程", "评论", null};
        fragments.clear();
        fragments.add(introduceFragment = LiveIntroduceFragment.newInstance(liveBean));
        fragments.add(scheduleFragment = ScheduleFragment.newInstance(liveBean.schedule));
        fragments.add(commentFragment = LiveCommentFragment.newInstance("" + liveBean.id));
        fragments.add(LiveFocusFragment.newInstance(liveBean));
        // The adapter and tab binding are made on the first render only; later renders change only
        // the list contents.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
            pagerAdapter.setTitles(titles);
            mVpTab.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(mVpTab);
        }
        mVpTab.setCurrentItem(currentTab);
    }

    /** Plays url unless it is already playing or paused, so a re-render does not restart it. */
    private void playUrl(String url) {
        // Example: the same URL while playing or paused does nothing, the same URL after END plays
        // again, and a new URL plays and is remembered.
        if (!TextUtils.equals(url, playingUrl) || playerView.getPlayerState() == SuperPlayerDef.PlayerState.END) {
            playingUrl = url;
            playerView.play(url);
        }
    }

    /**
     * Changes the shared global instance: float window off, float rect 810 by 540 at the origin, 5
     * cached items, hardware acceleration on, render mode 1.
     */
    private void initPlayerConfig() {
        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
        config.enableFloatWindow = false;
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        config.floatViewRect = rect;
        config.maxCacheItem = 5;
        config.enableHWAcceleration = true;
        config.renderMode = 1;
        config.playShiftDomain = "com.melnono.health.live";
    }

    @Override
    public void onStartFullScreenPlay() {
        // Hides the detail layout and favorite button while fullscreen; onStopFullScreenPlay shows
        // both again.
        lyVideo.setVisibility(View.GONE);
        ivCollect.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        lyVideo.setVisibility(View.VISIBLE);
        ivCollect.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        playerView.resetPlayer();
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Sends the user to the home screen and leaves this activity in the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void showLiveInfo(LiveBean data) {
        if (data != null) {
            this.liveBean = data;
            if (isLoggedIn()) {
                // Example: logged in with liveType 0 and isJoin true, the stream is requested. It
                // arrives later through showStream, which renders again.
                if (liveType == 1 || (liveType == 0 && this.liveBean.isJoin)) {
                    ((LiveDetailPresenter) presenter).loadLiveStream(liveId);
                }
            }
            renderLiveState();
        }
    }

    @Override
    public void setFollowed(boolean followed) {
        // A successful follow reloads the detail so the tabs rebuild with the new data.
        if (followed) {
            ((LiveDetailPresenter) presenter).loadLiveDetail(liveId);
        }
    }

    @Override
    public void showStream(LiveStreamBean data) {
        if (data != null) {
            this.streamBean = data;
            renderLiveState();
        }
    }

    @Override
    public void onPlayBegin() {

    }

    @Override
    public void onPlayProgress(long current, long total) {
        // Uses the player's own progress units; passing 3 once enables auto-advance at the end.
        if (current > 3) {
            hasPassedThreshold = true;
        }
    }

    @Override
    public void onPlayEnd() {
        if (isPlaylistMode) {
            // Example with three videos, lastVideoIndex 2: index 1 goes to 2 and index 2 wraps to
            // 0. The index moves even when nothing plays, so the next render picks the new item.
            videoIndex = (videoIndex >= lastVideoIndex) ? 0 : videoIndex + 1;
            if (hasPassedThreshold) {
                hasPassedThreshold = false;
                if (playerView != null) {
                    // playingUrl is updated here too, so a later playUrl sees this item as current
                    // and does not restart it.
                    playingUrl = streamBean.videoUrlList.get(videoIndex);
                    playerView.play(playingUrl);
                }
            }

        }
    }

    private void startCountDown() {
        // Nothing starts when no time remains.
        if (remainingMillis > 0) {
            countDownTimer = new CountDownTimer(remainingMillis, tickInterval) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Steps by a fixed 1000 and floors at 0: 5500 becomes 4500, while 2000 and
                    // 1800 both become 0, since 1000 is not above 1000.
                    remainingMillis = remainingMillis - 1000 > 1000 ? remainingMillis - 1000 : 0;
                    // The text is split on 天, 小时, 分 and 秒 in that order. For example, "2天3小时4分5秒"
                    // shows 2, 3, 4 and 5.
                    String str = DateUtil.formatCountDown(timeBuilder, timeFormatter, remainingMillis);
                    // Text with none of 天, 小时 or 分 matches no branch, and the fields keep their
                    // last values.
                    if (!TextUtils.isEmpty(str)) {
                        if (str.contains("天")) {
                            String[] day = str.split("天");
                            tvTimeDay.setText(day[0]);

                            String[] hour = day[1].split("小时");
                            tvTimeHour.setText(hour[0]);

                            String[] mon = hour[1].split("分");
                            tvTimeMon.setText(mon[0]);

                            String[] sec = mon[1].split("秒");
                            tvTimeSec.setText(sec[0]);
                        } else if (str.contains("小时")) {
                            tvTimeDay.setText("0");

                            String[] hour = str.split("小时");
                            tvTimeHour.setText(hour[0]);

                            String[] mon = hour[1].split("分");
                            tvTimeMon.setText(mon[0]);

                            String[] sec = mon[1].split("秒");
                            tvTimeSec.setText(sec[0]);
                        } else if (str.contains("分")) {
                            tvTimeDay.setText("0");
                            tvTimeHour.setText("0");

                            String[] mon = str.split("分");
                            tvTimeMon.setText(mon[0]);

                            String[] sec = mon[1].split("秒");
                            tvTimeSec.setText(sec[0]);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Nulled so a later render does not cancel a timer that has already finished.
                    countDownTimer = null;
                    mFlCountDown.setVisibility(View.GONE);
                    // The detail is loaded again: it carries the new status and, for a user who may
                    // play, asks for the stream as in showLiveInfo.
                    ((LiveDetailPresenter) presenter).loadLiveDetail(liveId);
                }
            }.start();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Messages both go to the base handling and show as a toast.
        super.showMessage(msg);
        showToast(msg);
    }
}

/*
 * Shows a course's introduction, whose id arrives as the "CourseId" string extra, and lets the
 * user start studying, subscribe, buy or mark the course as a favourite. initViews asks the
 * presenter for the course and the favourite state, and showCourseIntro fills the adapter and
 * builds the subscription dialog. For a free course the subscribe button creates an order,
 * showOrder then loads the chapters, and showCategories opens the dialog with the first chapter
 * id. Local broadcasts close the screen after a course payment and reload course and favourite
 * state after a login.
 */
package com.melnono.health.ui.main.lesson;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.lesson.adapter.LessonIntroAdapter;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.widget.dialog.ViewDialog;
import com.melnono.health.widget.view.recyclerview.ParentRecyclerView;

import java.util.List;

public class LessonIntroActivity extends BaseActivity implements CourseView {

    @BindView(R.id.rv_intro)
    ParentRecyclerView rvIntro;
    @BindView(R.id.btn_subscription)
    TextView btnSubscription;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;
    private LessonIntroAdapter adapter;
    /**
     * Kept as the string from the intent; each place that needs a number parses it with
     * Integer.parseInt, which throws on text that is not an integer.
     */
    private String courseId;
    private CourseBean course;
    private ViewDialog subscriptionDialog;
    private View dialogView;
    /**
     * First chapter id from showCategories, passed to LessonDetailActivity by the dialog's study
     * button.
     */
    private int chapterId;
    /**
     * Favourite state from showFavorite; the collect button sends its opposite, 1 when false and 0
     * when true, to setFavorite.
     */
    private boolean collected;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_intro;
    }

    protected CoursePresenter newPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("");

        courseId = getIntent().getStringExtra("CourseId");
        adapter = new LessonIntroAdapter(this);
        rvIntro.setActivity(this);
        layoutManager = (LinearLayoutManager) rvIntro.getLayoutManager();
        rvIntro.setAdapter(adapter);

        ((CoursePresenter) presenter).loadCourseIntro(courseId);

        btnSubscription.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Both the login check and a loaded course are required. Status 1 opens the detail
                // screen at the last chapter studied and closes this one; otherwise a free course
                // starts an order here and a paid one goes to the order screen with the whole
                // course.
                if (checkLoginOrRedirect() && course != null) {
                    if (course.getSubscriptionStatus() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("CourseId", Integer.parseInt(courseId));
                        bundle.putInt("ChapterId", course.getUserCourse().getLastChapteId());
                        navigateWithExtras(LessonDetailActivity.class, bundle);
                        finish();
                    } else {
                        if (course.isFree()) {
                            ((CoursePresenter) presenter).createOrder3(courseId);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("course", course);
                            navigateWithExtras(LessonCreteOrderActivity.class, bundle);
                        }
                    }
                }
            }
        });

        //切换收藏状态
        btnCollect.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (checkLoginOrRedirect()) {
                    ((CoursePresenter) presenter).setFavorite(collected ? 0 : 1, "" + courseId);
                }
            }
        });

        // The favourite state is only requested for a logged-in user; otherwise the icon keeps the
        // background the layout gives it until the login broadcast reloads it.
        if (isLoggedIn()) {
            ((CoursePresenter) presenter).loadFavorite(Integer.parseInt(courseId));
        }
    }

    private void updateCollectIcon() {
        if (collected) {
            btnCollect.setBackgroundResource(R.mipmap.ic_meeting_collect_sel);
        } else {
            btnCollect.setBackgroundResource(R.mipmap.ic_meeting_collect);
        }
    }

    /**
     * Builds the dialog view once, on the first showCourseIntro with a course, so the cover image
     * comes from that first course and later intro reloads reuse the same view.
     */
    private void initSubscriptionDialog() {
        if (dialogView == null) {
            dialogView = getLayoutInflater().inflate(R.layout.dialog_subscription_coure, null);
            ImageView iv_cover = dialogView.findViewById(R.id.iv_cover);
            if (course != null) {
                ImageLoader.loadCenterCrop(TApplication.getInstance(), course.getCoverImage(), iv_cover);
            }
            TextView btn_to_study = dialogView.findViewById(R.id.btn_to_study);
            btn_to_study.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (course != null) {
                        Bundle bundle = new Bundle();
                        subscriptionDialog.dismiss();
                        bundle.putInt("CourseId", Integer.parseInt(courseId));
                        bundle.putInt("ChapterId", chapterId);
                        navigateWithExtras(LessonDetailActivity.class, bundle);
                        finish();
                    }
                }
            });
            subscriptionDialog = ViewDialog.newInstance().setFragmentManager(getSupportFragmentManager());
            subscriptionDialog.setCancelable(false);
        }
    }

    @Override
    public void showCourseIntro(CourseBean course) {
        if (course != null) {
            this.course = course;
            initSubscriptionDialog();
            adapter.setCourse(course);
        }
    }

    /**
     * Answer to createOrder3; the order result itself is not read, and the chapters are fetched to
     * learn which chapter the dialog should open.
     */
    @Override
    public void showOrder(BaseCommonBean bean) {
        ((CoursePresenter) presenter).loadCategories(Integer.parseInt(courseId));
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        showToast(msg);
    }

    /**
     * Re-reads the favourite state instead of flipping collected locally, so the icon follows what
     * loadFavorite reports.
     */
    @Override
    public void onFavoriteChanged() {
        ((CoursePresenter) presenter).loadFavorite(Integer.parseInt(courseId));
    }

    @Override
    public void showFavorite(boolean collected) {
        this.collected = collected;
        updateCollectIcon();
    }

    /**
     * Only the first chapter is used; an empty list or an id below 0 leaves the dialog hidden.
     * Example: chapters with ids 12 and 13 store 12 and show the dialog.
     */
    @Override
    public void showCategories(List<ChaptersBean> list) {
        if (list != null && list.size() > 0) {
            int chapterId = list.get(0).getId();
            if (chapterId > -1) {
                this.chapterId = chapterId;
                subscriptionDialog.showView(dialogView);
            }
        }
    }

    /**
     * Adds the two actions handled in onLocalBroadcast to whatever the base class filter already
     * holds.
     */
    @Override
    protected IntentFilter createReceiverFilter() {
        IntentFilter filter = super.createReceiverFilter();
        filter.addAction("action.ACTION_PAY_COURSE_SUCCESS");
        filter.addAction("action.ACTION_LOGIN_SUCCESS");
        return filter;
    }

    /**
     * After a login it reloads both the intro and the favourite state, the latter being skipped in
     * initViews when no one was logged in.
     */
    @Override
    protected void onLocalBroadcast(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if ("action.ACTION_PAY_COURSE_SUCCESS".equals(action)) {
            finish();
        } else if ("action.ACTION_LOGIN_SUCCESS".equals(action)) {
            if (presenter != null) {
                ((CoursePresenter) presenter).loadCourseIntro(courseId);
                ((CoursePresenter) presenter).loadFavorite(Integer.parseInt(courseId));
            }
        }
    }
}

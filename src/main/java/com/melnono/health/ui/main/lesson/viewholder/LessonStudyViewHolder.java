/*
 * Shows a user's studied courses as a three-column grid inside a reused list item, or an
 * empty-state panel when there are none. setData needs the @BindView fields to be filled first.
 * Each call copies the incoming list, builds a new LessonStudyAdapter over the copy and wires
 * click handlers that open the lesson detail screen or the full study list. The Context passed in
 * is cast to BaseActivity for navigation, so it has to be one.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.LessonDetailActivity;
import com.melnono.health.ui.main.lesson.StudyListActivity;
import com.melnono.health.ui.main.lesson.adapter.LessonStudyAdapter;
import com.melnono.health.widget.itemdecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LessonStudyViewHolder extends BaseViewHolder {

    @BindView(R.id.rv_study)
    RecyclerView rvl;

    @BindView(R.id.fl_empty)
    FrameLayout mFlempty;

    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;

    @BindView(R.id.tv_more)
    TextView tvMore;

    private LessonStudyAdapter adapter;

    /**
     * Copy of the last list given to setData; the item click handler indexes into it by adapter
     * position, so it must hold the same items as the adapter.
     */
    private List<CourseBean> courses;

    private Context context;

    public LessonStudyViewHolder(View source, Context context) {
        super(source);
        this.context = context;
    }

    public void setData(List<CourseBean> coursesList, boolean isLogin) {
        // A fresh list on each call, so later changes to the caller's list do not alter what the
        // grid shows.
        courses = new ArrayList<>();

        if (coursesList.size() > 0) {
            courses.addAll(coursesList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            adapter = new LessonStudyAdapter(courses);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

            // The holder is reused, so setData can run many times on the same RecyclerView;
            // without this check each call would add another spacing decoration and the gaps would
            // keep growing.
            if (rvl.getItemDecorationCount() == 0)
                rvl.addItemDecoration(new GridSpacingItemDecoration(context, 3, 20, false));

            rvl.setAdapter(adapter);
            rvl.setLayoutManager(gridLayoutManager);

            // Keep the parent from intercepting touches while the grid is being dragged
            rvl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // On down and move, the ancestors are asked not to take the gesture,
                            // and on up they may again; returning false still lets the
                            // RecyclerView handle the event itself.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // Position indexes courses, the list the adapter was built on, so both refer
                    // to the same course; ChapterId and Seek carry the last chapter and learned
                    // seconds from the course's user progress.
                    bundle.putInt("CourseId", courses.get(position).getCourseId());
                    bundle.putInt("ChapterId", courses.get(position).getUserCourse().getLastChapteId());
                    bundle.putInt("Seek", courses.get(position).getUserCourse().getLearnedSeconds());
                    ((BaseActivity) context).navigateWithExtras(LessonDetailActivity.class, bundle);
                }
            });

            tvMore.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    ((BaseActivity) context).navigateTo(StudyListActivity.class);
                }
            });


            // The adapter was just created with its data, and the grid, empty panel and more link
            // are then switched so only one state is visible.
            adapter.notifyDataSetChanged();
            mFlempty.setVisibility(View.GONE);
            rvl.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);

        } else {
            mFlempty.setVisibility(View.VISIBLE);
            rvl.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        }

        // The hint is picked by login state alone and set in both branches, though it shows only
        // while the empty panel is visible.
        if (isLogin)
            tvEmptyHint.setText("暂无学习课程，请先订阅");
        else
            tvEmptyHint.setText("请登录");
    }
}

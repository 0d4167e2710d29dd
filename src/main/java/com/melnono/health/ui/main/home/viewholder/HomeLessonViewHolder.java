/*
 * Shows the home screen's course list and sends each tap to the right course screen. bindData does
 * nothing for an empty list. Otherwise it copies the data, wires the more button to switch the
 * main activity's tab, and builds a new adapter and vertical layout manager over the copy. The
 * item child handler chooses between the course detail and course intro screens from each course's
 * subscription status and section count. Navigation casts the context to BaseActivity, while the
 * tab switch first checks for MainActivity and does nothing in any other host.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.home.adapter.HomeLessonListAdapter;
import com.melnono.health.ui.main.lesson.LessonDetailActivity;
import com.melnono.health.ui.main.lesson.LessonIntroActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeLessonViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_more)
    TextView btnMore;

    @BindView(R.id.rv_lesson)
    RecyclerView rvLesson;

    private HomeLessonListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<CourseBean> lessonList;
    private Context context;


    public HomeLessonViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public void bindData(List<CourseBean> data) {
        // With an empty list nothing is replaced, so the RecyclerView keeps whatever adapter and
        // handlers an earlier bind set.
        if (data.size() > 0) {
            lessonList = new ArrayList<>();
            lessonList.addAll(data);
            btnMore.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // The instanceof check makes the more button do nothing when the holder sits
                    // in any other activity.
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).selectTab(3);
                    }
                }
            });
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            adapter = new HomeLessonListAdapter(lessonList);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            rvLesson.setAdapter(adapter);
            rvLesson.setLayoutManager(layoutManager);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    // The index i points into lessonList, the same copy the adapter was built
                    // from.
                    CourseBean course = lessonList.get(i);
                    Bundle extras = new Bundle();
                    // Only a status of 1 can lead to the detail screen; any other status goes
                    // straight to the intro screen.
                    if (course.getSubscriptionStatus() == 1) {
                        // A course with status 1 and at least one section opens the detail screen
                        // with integer extras. With zero sections it opens the intro screen
                        // instead.
                        if (lessonList.get(i).getSectionCount()>0){
                            extras.putInt("CourseId", lessonList.get(i).getCourseId());
                            // Example: a status-1 course with 3 sections opens detail with its
                            // CourseId and the value of getUserCourse().getLastChapteId() as
                            // ChapterId.
                            extras.putInt("ChapterId", lessonList.get(i).getUserCourse().getLastChapteId());
                            ((BaseActivity) context).navigateWithExtras(LessonDetailActivity.class, extras);
                        }else {
                            // Here CourseId is put as a String rather than the int used on the
                            // detail path, so the two target screens read the same key with
                            // different types.
                            extras.putString("CourseId", lessonList.get(i).getCourseId() + "");
                            ((BaseActivity) context).navigateWithExtras(LessonIntroActivity.class, extras);
                        }
                    } else {
                        extras.putString("CourseId", lessonList.get(i).getCourseId() + "");
                        ((BaseActivity) context).navigateWithExtras(LessonIntroActivity.class, extras);
                    }
                }
            });
        }
    }
}

/*
 * Lists the courses the user is currently studying, loaded page by page by the presenter into one
 * list that the adapter displays. initViews wires the refresh layout's two callbacks to reload
 * from page one or to load the next page. showCourses replaces the list and showMoreCourses
 * appends to it, each followed by notifyDataSetChanged. Tapping a child view of a row opens
 * LessonDetailActivity at that course's last chapter.
 */
package com.melnono.health.ui.main.lesson;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.main.lesson.adapter.StudyListAdapter;
import com.melnono.health.ui.main.lesson.presenter.StudyListPresenter;
import com.melnono.health.ui.main.lesson.view.CourseListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

public class StudyListActivity extends BaseActivity implements CourseListView {

    @BindView(R.id.rlv_study)
    RecyclerView rlvStudy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private StudyListAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it is changed in place with clear and
     * addAll rather than replaced, which lets the adapter see new rows.
     */
    private List<CourseBean> courses;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studylist;
    }

    protected StudyListPresenter newPresenter() {
        return new StudyListPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("正在学习");

        //先禁用加载更多
        refreshLayout.a(false);
        courses = new ArrayList<>();
        adapter = new StudyListAdapter(courses);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvStudy.setAdapter(adapter);
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(j refreshlayout) { //加载更多
                ((StudyListPresenter) presenter).loadMoreStudyList();
            }

            // Resets the presenter's page counter to 1 before loading, so the reload starts again
            // from the first page.
            @Override
            public void b(j refreshlayout) { //下拉刷新
                ((StudyListPresenter) presenter).currentPage = 1;
                ((StudyListPresenter) presenter).loadStudyList();
            }
        });
        ((StudyListPresenter) presenter).loadStudyList();
        // position is checked against NO_POSITION and an empty list before it indexes courses.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (courses != null && courses.size() > 0 && position != RecyclerView.NO_POSITION) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("CourseId", courses.get(position).getCourseId());
                    bundle.putInt("ChapterId", courses.get(position).getUserCourse().getLastChapteId());
                    navigateWithExtras(LessonDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showCourses(List<CourseBean> list, boolean hasMore) {
        // A null list leaves the current rows as they are.
        if (list != null) {
            courses.clear();
            courses.addAll(list);
            refreshLayout.g();
            if (hasMore) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreCourses(List<CourseBean> list, boolean hasMore) {
        // New rows are appended after those already shown; hasMore is handled the same way as in
        // showCourses.
        courses.addAll(list);
        refreshLayout.h();
        if (hasMore) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows the user's courses from getStudyList in a paged pull-to-refresh list and opens
 * LessonDetailActivity for the tapped course. initViews builds the courses list shared with
 * StudyListAdapter, wires the refresh layout's two callbacks to the presenter and starts the first
 * load. The presenter replies through showCourses to replace the list or showMoreCourses to append
 * to it, and error text arrives through showMessage as a toast. The presenter's public currentPage
 * is the paging cursor, set to 1 before each refresh.
 */
package com.melnono.health.ui.main.account.minestudy;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.main.lesson.LessonDetailActivity;
import com.melnono.health.ui.main.lesson.adapter.StudyListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学习Activity
 */
public class MyStudyListActivity extends BaseActivity implements MyStudyView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_study)
    RecyclerView rlvStudy;

    private StudyListAdapter adapter;
    /**
     * The same instance is given to the adapter, so it must be filled in place and never
     * reassigned after initViews.
     */
    private List<CourseBean> courses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studylist;
    }

    /**
     * The casts to MyStudyPresenter in this class require newPresenter to return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        initToolbar("我的课程");

        // Called with false before data arrives; the show methods later pass hasNext to the same
        // call.
        refreshLayout.a(false);

        courses = new ArrayList<>();
        adapter = new StudyListAdapter(courses);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvStudy.setAdapter(adapter);
        //设置智能刷新控制器
        refreshLayout.a(new d() {
            // The load-more callback sends the currentPage left by the last response.
            @Override
            public void a(j refreshlayout) {
                //上拉加载
                ((MyStudyPresenter) presenter).loadNextPage();
            }

            // Resetting currentPage first makes the reload start from the first page.
            @Override
            public void b(j refreshlayout) {
                ((MyStudyPresenter) presenter).currentPage = 1;
                ((MyStudyPresenter) presenter).loadPage();
            }
        });


        ((MyStudyPresenter) presenter).loadPage();

        // No view id is checked, so a tap on any child view the adapter registers opens the
        // lesson.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (courses != null && courses.size() > 0) {
                    if (position != RecyclerView.NO_POSITION) {
                        Bundle bundle = new Bundle();
                        // CourseId and ChapterId go as int extras; the chapter is the course's
                        // last chapter taken from its getUserCourse record.
                        bundle.putInt("CourseId", courses.get(position).getCourseId());
                        bundle.putInt("ChapterId", courses.get(position).getUserCourse().getLastChapteId());
                        navigateWithExtras(LessonDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Presenter error text is shown as a toast.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * A null list leaves both the list and the refresh layout untouched.
     */
    @Override
    public void showCourses(List<CourseBean> list, boolean hasNext) {
        if (list != null) {
            courses.clear();
            courses.addAll(list);
            refreshLayout.g();
            if (hasNext) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The refresh-layout calls and notifyDataSetChanged run even for a null list; only the append
     * is skipped.
     */
    @Override
    public void showMoreCourses(List<CourseBean> list, boolean hasNext) {
        refreshLayout.h();
        if (hasNext) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        if (list != null) {
            courses.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Passes this activity as the MyStudyView the presenter reports to.
     */
    protected MyStudyPresenter newPresenter() {
        return new MyStudyPresenter(this);
    }

}

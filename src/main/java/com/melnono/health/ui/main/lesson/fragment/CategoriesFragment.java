/*
 * Shows the chapter list of one course and sends a tap on a chapter either to the lesson detail
 * screen or to login. The course comes from the "CourseBean" argument written by newInstance,
 * unless setCourse ran earlier, in which case that course wins. onActivityCreated reads the
 * course, asks the CategoryPresenter to load chapters for its id and sets up the recycler view.
 * The presenter answers through showChapters, which replaces the contents of the list the adapter
 * was built on and refreshes it.
 */
package com.melnono.health.ui.main.lesson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.login.LoginSmsActivity;
import com.melnono.health.ui.main.lesson.LessonDetailActivity;
import com.melnono.health.ui.main.lesson.adapter.LessonCategoriesAdapter;
import com.melnono.health.ui.main.lesson.presenter.CategoryPresenter;
import com.melnono.health.ui.main.lesson.view.ChaptersView;
import com.melnono.health.widget.view.RecycleViewDivider;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseFragment implements ChaptersView {

    @BindView(R.id.rvl) ChildRecyclerView rvCategories;

    private CourseBean course;
    /**
     * Set by setCourse. When it is true, onActivityCreated keeps the injected course instead of
     * reading the argument.
     */
    private boolean courseSet = false;
    private int courseId;
    /**
     * The adapter is built on this same list instance, so the list is changed in place rather than
     * replaced.
     */
    private List<ChaptersBean> chapters = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private LessonCategoriesAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categories;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to a protected factory method, so a subclass can supply its own presenter.
        return createChaptersPresenter();
    }

    public static CategoriesFragment newInstance(CourseBean courseBean) {
        Bundle args = new Bundle();
        args.putSerializable("CourseBean", courseBean);
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args!= null) {
            // A course given through setCourse takes precedence over the argument.
            if (!courseSet) {
                course = (CourseBean) args.getSerializable("CourseBean");
            }
        }
        // course must be non-null at this point, coming either from setCourse or from the
        // argument.
        courseId = course.getCourseId();
        if (presenter!= null) {
            ((CategoryPresenter)presenter).loadCategories(courseId);
        }

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new LessonCategoriesAdapter(chapters);

        rvCategories.setLayoutManager(layoutManager);
        rvCategories.setAdapter(adapter);
        rvCategories.addItemDecoration(new RecycleViewDivider(context));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (isLoggedIn()) {
                    // A chapter opens only when the subscription status is 1. The course id and
                    // the tapped chapter's id go into the extras, and the hosting activity is
                    // finished after navigating.
                    if (course.getSubscriptionStatus() == 1) {
                        Bundle b = new Bundle();
                        b.putInt("CourseId", courseId);
                        b.putInt("ChapterId", chapters.get(position).getId());
                        navigateWithExtras(LessonDetailActivity.class, b);
                        getActivity().finish();
                    } else {
                        showToast("请先购买课程");
                    }
                } else {
                    // A user who is not logged in is sent to the SMS login screen instead.
                    navigateTo(LoginSmsActivity.class);
                }
            }
        });
    }

    public ChildRecyclerView getRecyclerView() {
        return rvCategories;
    }

    protected CategoryPresenter createChaptersPresenter() {
        return new CategoryPresenter(this);
    }

    /**
     * Clears the current chapters and marks the course as injected, so a later onActivityCreated
     * uses this course rather than the argument.
     */
    public void setCourse(CourseBean course) {
        chapters.clear();
        this.course = course;
        courseSet = true;
    }

    @Override
    public void showChapters(final List<ChaptersBean> chaptersBeen) {
        // A null or empty result leaves the chapters already on screen unchanged.
        if (chaptersBeen!=null && chaptersBeen.size()>0) {
            chapters.clear();
            chapters.addAll(chaptersBeen);
            adapter.notifyDataSetChanged();
        }
    }
}

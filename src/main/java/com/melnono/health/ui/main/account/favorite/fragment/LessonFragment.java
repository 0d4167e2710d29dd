/*
 * Shows a paged list of favorited courses in a RecyclerView inside a SmartRefreshLayout, fed by a
 * CourseListPresenter. onActivityCreated builds the list and adapter, connects the refresh
 * layout's two callbacks to the presenter's loadMore and to a page-1 refresh, then asks for the
 * first page. The presenter answers through setCourses, which replaces the list contents, or
 * appendCourses, which adds a page. Both methods edit the same items list in place and then notify
 * the adapter. Tapping an item child opens either the lesson detail screen or the lesson intro
 * screen, depending on subscription status and section count.
 */
package com.melnono.health.ui.main.account.favorite.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.main.account.favorite.presenter.CourseListPresenter;
import com.melnono.health.ui.main.account.favorite.view.FavoriteCourseView;
import com.melnono.health.ui.main.home.adapter.HomeLessonListAdapter;
import com.melnono.health.ui.main.lesson.LessonDetailActivity;
import com.melnono.health.ui.main.lesson.LessonIntroActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends BaseFragment implements FavoriteCourseView {

    /**
     * Assigned by LessonFragment_ViewBinding from R.id.rlv_favorite, which writes the field
     * directly, so it cannot be private.
     */
    @BindView(R.id.rlv_favorite)
    RecyclerView rlvFavorite;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null until onActivityCreated runs and only assigned there; setCourses, appendCourses and the
     * click handler all read this one instance.
     */
    private List<CourseBean> items;
    private HomeLessonListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the overridable newPresenter; every cast to CourseListPresenter in this
        // class depends on the presenter having that type.
        return newPresenter();
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static LessonFragment newInstance() {
        Bundle args = new Bundle();
        LessonFragment fragment = new LessonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.a(false);
        items = new ArrayList<>();
        adapter = new HomeLessonListAdapter(items);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvFavorite.setAdapter(adapter);
        // Callback a asks the presenter for the next page. Callback b sets pageNum back to 1
        // before refresh, so a refresh restarts from the first page. The first refresh call after
        // this block runs only once items and adapter exist, because setCourses writes into both.
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(j pRefreshLayout) {
                ((CourseListPresenter) presenter).loadMore();

            }

            @Override
            public void b(j pRefreshLayout) {
                ((CourseListPresenter) presenter).pageNum = 1;
                ((CourseListPresenter) presenter).refresh();
            }
        });

        ((CourseListPresenter) presenter).refresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored when the list is empty or the position is
                // RecyclerView.NO_POSITION.
                if (items != null && items.size() > 0 && position != RecyclerView.NO_POSITION) {
                    CourseBean courseBean = items.get(position);
                    Bundle bundle = new Bundle();
                    // The detail screen is chosen only when subscriptionStatus is exactly 1 and
                    // sectionCount is above 0. Every other combination falls through to
                    // LessonIntroActivity.
                    if (courseBean.getSubscriptionStatus() == 1) {
                        if (items.get(position).getSectionCount() > 0) {
                            //有章节数，前往课程目录详情
                            bundle.putInt("CourseId", items.get(position).getCourseId());
                            // In this branch CourseId and ChapterId are stored as ints, but the
                            // intro branches store CourseId as a String, so course 42 becomes
                            // "42". Each target screen must read the key with the matching type.
                            // This path also requires getUserCourse to be non-null, and the cast
                            // requires the host context to be a BaseActivity.
                            bundle.putInt("ChapterId", items.get(position).getUserCourse().getLastChapteId());
                            ((BaseActivity) context).navigateWithExtras(LessonDetailActivity.class, bundle);
                        } else {
                            //否则前往课程介绍
                            bundle.putString("CourseId", items.get(position).getCourseId() + "");
                            ((BaseActivity) context).navigateWithExtras(LessonIntroActivity.class, bundle);
                        }
                    } else {
                        //前往课程介绍
                        bundle.putString("CourseId", items.get(position).getCourseId() + "");
                        ((BaseActivity) context).navigateWithExtras(LessonIntroActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * A subclass can override this to supply its own CourseListPresenter; the declared return type
     * keeps the casts above valid.
     */
    protected CourseListPresenter newPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages are shown to the user as a toast.
        showToast(msg);
    }

    @Override
    public void setCourses(List<CourseBean> mItems, boolean hasNextPage) {
        // A null result leaves items, the refresh layout and the adapter untouched. Otherwise the
        // whole contents are replaced, so any earlier appended pages are discarded.
        if (mItems != null) {
            items.clear();
            items.addAll(mItems);
            refreshLayout.g();
            // hasNextPage is passed unchanged to refreshLayout.a.
            if (hasNextPage) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            // A full notifyDataSetChanged is used because every row may have changed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendCourses(List<CourseBean> mItems, boolean hasNextPage) {
        // Unlike setCourses, this method has no null check, so mItems must be a list. New entries
        // are added after the existing ones: 10 shown items plus a page of 10 gives 20 items,
        // followed by a single adapter notification.
        refreshLayout.h();
        if (hasNextPage) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        items.addAll(mItems);
        adapter.notifyDataSetChanged();
    }

}

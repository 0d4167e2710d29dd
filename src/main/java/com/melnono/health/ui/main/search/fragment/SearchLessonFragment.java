/*
 * Lists course search results in a RecyclerView inside a SmartRefreshLayout, and opens a course
 * screen when a child view of a row is clicked. A host calls resetSearch and then search(keyword).
 * search stores the keyword and hands it to the CourseSearchPresenter, and rows come back through
 * the SearchCourseView methods: showResults replaces the list and appendResults adds to it. The
 * refresh listener's two callbacks reuse the stored keyword, one to load more and one to reset
 * pageIndex to 1 and search again. The lessons object is passed to the adapter and changed in
 * place, and each change is followed by notifyDataSetChanged.
 */
package com.melnono.health.ui.main.search.fragment;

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
import com.melnono.health.ui.main.home.adapter.HomeLessonListAdapter;
import com.melnono.health.ui.main.lesson.LessonDetailActivity;
import com.melnono.health.ui.main.lesson.LessonIntroActivity;
import com.melnono.health.ui.main.search.presenter.CourseSearchPresenter;
import com.melnono.health.ui.main.search.view.SearchCourseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchCourseView so that buildPresenter can hand this fragment to the presenter as
 * the target for results.
 */
public class SearchLessonFragment extends BaseFragment implements SearchCourseView {

    @BindView(R.id.rlv_search)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeLessonListAdapter lessonAdapter;
    /**
     * Created in onActivityCreated and null until then, which is why resetSearch checks it before
     * clearing.
     */
    private List<CourseBean> lessons;

    /**
     * Null until search() is first called. Both refresh callbacks read it, so they pass null if
     * they fire before any search.
     */
    private String keyword;

    @Override
    protected BasePresenter createPresenter() {
        // Every cast of presenter to CourseSearchPresenter below depends on the presenter being
        // the object built here.
        return buildPresenter();
    }

    public static SearchLessonFragment newInstance() {
        // The bundle stays empty, and the keyword reaches the fragment later through search().
        Bundle args = new Bundle();
        SearchLessonFragment fragment = new SearchLessonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before any results exist. Afterwards showResults and appendResults pass hasMore to
        // a.
        refreshLayout.a(false);

        lessons = new ArrayList<>();
        lessonAdapter = new HomeLessonListAdapter(lessons);
        lessonAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setAdapter(lessonAdapter);
        //设置上拉加载更多
        refreshLayout.a(new d() {
            // Asks for more courses with the stored keyword, and leaves pageIndex as it is.
            @Override
            public void a(j refreshlayout) {
                ((CourseSearchPresenter) presenter).loadMoreCourses(keyword);
            }

            // Sets pageIndex to 1 first, as resetSearch does, then repeats the search. The list is
            // not cleared here; it is replaced when showResults runs.
            @Override
            public void b(j refreshlayout) {
                ((CourseSearchPresenter) presenter).pageIndex = 1;
                ((CourseSearchPresenter) presenter).searchCourses(keyword);
            }
        });


        // Fires for clicks on a row's child views. The screen opened depends on the course's
        // subscription status and section count.
        lessonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks while the list is empty or when the position is
                // RecyclerView.NO_POSITION (-1). get(position) still needs the position to be
                // below lessons.size().
                if (lessons!=null && lessons.size()>0 && position != RecyclerView.NO_POSITION) {
                    CourseBean bean = lessons.get(position);
                    Bundle bundle = new Bundle();

                    // For example, subscriptionStatus 1 with sectionCount 3 opens
                    // LessonDetailActivity. Status 1 with sectionCount 0, or any other status,
                    // opens LessonIntroActivity.
                    if (bean.getSubscriptionStatus() == 1){
                        if (lessons.get(position).getSectionCount() > 0) {
                            bundle.putInt("CourseId", lessons.get(position).getCourseId());
                            // On this branch CourseId and ChapterId go in as ints, and
                            // getUserCourse() must be non-null or this line throws.
                            bundle.putInt("ChapterId", lessons.get(position).getUserCourse().getLastChapteId());
                            ((BaseActivity) context).navigateWithExtras(LessonDetailActivity.class, bundle);
                        } else {
                            // Both intro branches put CourseId as a String, so id 42 becomes "42".
                            // The detail and intro screens therefore read this key with different
                            // types.
                            bundle.putString("CourseId", lessons.get(position).getCourseId() + "");
                            ((BaseActivity) context).navigateWithExtras(LessonIntroActivity.class, bundle);
                        }
                    } else {
                        bundle.putString("CourseId", lessons.get(position).getCourseId() + "");
                        ((BaseActivity) context).navigateWithExtras(LessonIntroActivity.class, bundle);
                    }

                }
            }
        });
    }

    /**
     * Call this before search(...) with a new keyword so paging restarts at page 1. The adapter is
     * redrawn at once when the list is emptied.
     */
    public void resetSearch(){
        ((CourseSearchPresenter) presenter).pageIndex = 1;
        // The pageIndex reset above happens even when there is nothing to clear. The adapter is
        // notified only if rows were removed.
        if (lessons != null && lessons.size()>0){
            lessons.clear();
            lessonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeping the keyword lets the refresh callbacks repeat this search later. pageIndex is not
     * reset here.
     */
    public void search(String keyword){
        this.keyword = keyword;
        ((CourseSearchPresenter) presenter).searchCourses(this.keyword);
    }

    protected CourseSearchPresenter buildPresenter() {
        return new CourseSearchPresenter(this);
    }

    @Override
    public void showMessage(String message) {

    }


    @Override
    public void showResults(List<CourseBean> results, boolean hasMore) {
        // A null list is ignored entirely, so the rows, the adapter and the refresh layout are
        // left as they were.
        if (results != null) {
            // Clearing first drops earlier rows rather than mixing them in: 20 rows shown and 8
            // results leaves 8 rows.
            lessons.clear();
            lessons.addAll(results);

            refreshLayout.g();
            // Works the same as a(hasMore): a(true) when more pages are reported, and a(false)
            // otherwise.
            if (hasMore){
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }

            lessonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike showResults, this has no null check. ArrayList.addAll throws NullPointerException on
     * null, so results must be a list, possibly empty. For example, 20 rows plus 10 results gives
     * 30 rows.
     */
    @Override
    public void appendResults(List<CourseBean> results, boolean hasMore) {
        // The page is added to the list. Paging follows hasMore in the same way as showResults.
        lessons.addAll(results);
        refreshLayout.h();
        if (hasMore){
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        lessonAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        // Each search fragment in this package uses this layout, and it must contain the
        // refreshLayout and rlv_search views that the binding looks up.
        return R.layout.fragment_search_meeting;
    }
}

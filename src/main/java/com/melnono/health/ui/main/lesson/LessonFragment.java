/*
 * Shows the course tab: a pull-to-refresh list whose adapter receives banners, the courses in
 * progress, study time, the filtered course catalogue and the course type names. onActivityCreated
 * sets up the views and starts the presenter's loads. Each show callback stores its result, sets a
 * loaded flag and calls tryShowContent, which passes the data to the adapter only once every load
 * needed for the current login state has answered. onRefresh clears the flags and reloads
 * everything, while later resumes reload courses with the filters last chosen in the list's filter
 * row.
 */
package com.melnono.health.ui.main.lesson;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.CourseTypeDictionary;
import com.melnono.health.model.DictionaryBean;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.StudyTimeBean;
import com.melnono.health.model.UserCourseBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.lesson.adapter.LessonAdapter;
import com.melnono.health.ui.main.lesson.viewholder.LessonFiltrateViewHolder;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.util.StatusBarUtils;
import com.melnono.health.widget.dialog.ViewDialog;
import com.melnono.health.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, HomeView {

    @BindView(R.id.rlv_lesson)
    RecyclerView mRvLesson;
    @BindView(R.id.sf_lesson)
    SwipeRefreshLayout mSf;
    private LinearLayoutManager layoutManager;
    private LessonAdapter adapter;
    private View buyDialogView;
    private ViewDialog buyDialog;
    /**
     * Course whose subscribe button was last tapped; set in onSubscribeClick and checked by the
     * dialog's study button.
     */
    private CourseBean selectedCourse;
    /**
     * Subscription returned through showSubscription; its course id and last chapter id are what
     * the dialog's study button passes to LessonDetailActivity.
     */
    private UserCourseBean userCourse;
    private StudyTimeBean studyTime;
    @BindView(R.id.top_view)
    TextView topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private boolean onlyMyHospital;
    private List<MainBannerBean> banners = new ArrayList<>();
    private List<CourseBean> recommendedCourses = new ArrayList<>();
    private List<CourseBean> courses= new ArrayList<>();
    private List<DictionaryBean> courseTypes = new ArrayList<>();

    /**
     * Sort index used only for the first catalogue load in onActivityCreated; later loads use
     * filterSort.
     */
    private int filterPosition = 0;
    /**
     * Skips the reload on the first onResume, because onActivityCreated has just started the same
     * loads.
     */
    private boolean firstResume = true;
    /**
     * Current filter values, updated by the filter row listener; -1 matches the id given to the
     * all-types entry in showCourseTypes.
     */
    private int filterType = -1;
    private int filterSort = 0;

    /**
     * One flag per load; tryShowContent waits until the flags needed for the current login state
     * are all true, and only onRefresh resets them, so results from reloadOnResume or reloadData
     * reach the adapter at once after the first full load.
     */
    private boolean bannersLoaded = false;
    private boolean recommendedLoaded = false;
    private boolean coursesLoaded = false;
    private boolean studyTimeLoaded = false;
    private boolean courseTypesLoaded = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static LessonFragment newInstance() {
        Bundle bundle = new Bundle();
        LessonFragment fragment = new LessonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from onResume; from the second resume on, it reloads study time and learning courses
     * when logged in and the catalogue with the stored filters, but not banners or course types.
     */
    public void reloadOnResume() {
        if (firstResume) {
            firstResume = false;
        } else {
            if (isLoggedIn()) {
                ((HomePresenter) presenter).loadStudyTime();
                ((HomePresenter) presenter).loadLearnCourses();
            }
            ((HomePresenter) presenter).loadAllCourses(filterType, onlyMyHospital, filterSort);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadOnResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson;
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        topView.setHeight(statusBarHeight);
        tvTitle.setText("课程");
        //下拉刷新
        mSf.setOnRefreshListener(this);
        mSf.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);

        layoutManager = new NewLinearLayoutManager(getContext());
        adapter = new LessonAdapter(getContext());
        mRvLesson.setLayoutManager(layoutManager);
        mRvLesson.setAdapter(adapter);

        adapter.setFiltrateListener(new LessonFiltrateViewHolder.OnFiltrateChangeListener() {
            @Override
            public void onFilterChanged(int filterType, int locationIndex, int sortIndex) {
                LessonFragment.this.filterType = filterType;
                // The listener passes the location index as an int: -1 (not chosen) and 0 mean all,
                // any later entry means my hospital only. The values are stored so reloadOnResume,
                // reloadData and onRefresh reuse the same filters.
                LessonFragment.this.onlyMyHospital = locationIndex > 0;
                LessonFragment.this.filterSort = sortIndex;
                ((HomePresenter) presenter).loadAllCourses(filterType, locationIndex > 0, sortIndex);
            }

            // position is used as an index into courses, the same list handed to the adapter. Only
            // a free course starts a subscribe call here; a course that is not free is just
            // remembered.
            @Override
            public void onSubscribeClick(int position) {
                CourseBean item = courses.get(position);
                selectedCourse = item;
                if (item.isFree()) {
                    ((HomePresenter) presenter).subscribeFree("" + selectedCourse.getCourseId());
                }
            }
        });

        // 初始化订阅课程对话框控件
        initBuyDialog();

        //只加载数据
        ((HomePresenter) presenter).loadBanners();
        // Study time and learning courses are only requested when logged in, matching the
        // logged-in branch of tryShowContent that waits for them.
        if (isLoggedIn()) {
            ((HomePresenter) presenter).loadStudyTime();
            ((HomePresenter) presenter).loadLearnCourses();
        }
        ((HomePresenter) presenter).loadAllCourses(-1, false, filterPosition);
        ((HomePresenter) presenter).loadCourseTypes();
    }

    /**
     * Builds the subscription dialog view once; the buyDialogView null check makes later calls do
     * nothing. The dialog is shown later by showSubscription.
     */
    private void initBuyDialog() {
        if (buyDialogView == null) {
            buyDialogView = getLayoutInflater().inflate(R.layout.dialog_subscription_coure, null);
            ImageView iv_cover = buyDialogView.findViewById(R.id.iv_cover);
            if (selectedCourse != null) {
                ImageLoader.loadCenterCrop(TApplication.getInstance(), selectedCourse.getCoverImage(), iv_cover);
            }
            TextView btn_to_study = buyDialogView.findViewById(R.id.btn_to_study);
            btn_to_study.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (selectedCourse != null) {
                        Bundle bundle = new Bundle();
                        buyDialog.dismiss();
                        // The ids come from userCourse, which showSubscription sets just before it
                        // shows this dialog.
                        bundle.putInt("CourseId", userCourse.getCourseId());
                        bundle.putInt("ChapterId", userCourse.getLastChapteId());
                        navigateWithExtras(LessonDetailActivity.class, bundle);
                    }
                }
            });

            buyDialog = ViewDialog.newInstance().setFragmentManager(getFragmentManager());
            buyDialog.setCancelable(false);
        }
    }

    @Override
    public void showBanners(List<MainBannerBean> banners) {
        // Banners count as loaded even when the list is null or empty; in that case the previous
        // banners are kept.
        bannersLoaded = true;
        mSf.setRefreshing(false);
        if (banners != null && banners.size() > 0) {
            this.banners.clear();
            this.banners.addAll(banners);
        }
        tryShowContent();
    }

    @Override
    public void showLearnCourses(List<CourseBean> courses) {
        mSf.setRefreshing(false);
        // An empty list still marks recommendations as loaded; the study row then shows its hint.
        if (courses != null) {
            recommendedCourses.clear();
            recommendedCourses.addAll(courses);
            recommendedLoaded = true;
            tryShowContent();
        }
    }

    @Override
    public void showAllCourses(List<CourseBean> courses) {
        mSf.setRefreshing(false);
        // An empty list still counts as loaded, like the learning courses above.
        if (courses != null) {
            this.courses.clear();
            this.courses.addAll(courses);
            coursesLoaded = true;
            tryShowContent();
        }
    }

    @Override
    public void showCourseTypes(CourseTypeDictionary typeList) {
        if (typeList != null) {
            courseTypes.clear();
            mSf.setRefreshing(false);
            // Puts an all-types entry with id "-1" ahead of the server's types, so index 0 of
            // courseTypes is always that entry once a list has arrived.
            DictionaryBean type = new DictionaryBean();
            type.setId("-1");
            type.setName("全部");
            courseTypes.add(type);
            courseTypes.addAll(typeList.getCourse_type());
            courseTypesLoaded = true;
            tryShowContent();
        }
    }

    @Override
    public void showStudyTime(StudyTimeBean studyTime) {
        mSf.setRefreshing(false);
        if (studyTime != null) {
            this.studyTime = studyTime;
            studyTimeLoaded = true;
            tryShowContent();
        }
    }

    /**
     * Logged in, it needs recommended courses, courses, study time and banners and calls
     * setStudyData; course types are passed along but not waited for. Logged out, it needs
     * courses, course types and banners and calls setData. Example: logged in, after banners,
     * courses and study time have arrived, the adapter stays unchanged until showLearnCourses sets
     * the last flag.
     */
    private void tryShowContent() {
        if (isLoggedIn()) {
            if (recommendedLoaded && coursesLoaded && studyTimeLoaded && bannersLoaded) {
                adapter.setStudyData(banners, recommendedCourses, studyTime,
                        this.courses, this.courseTypes);
            }
        } else {
            if (coursesLoaded && courseTypesLoaded && bannersLoaded) {
                adapter.setData(banners, this.courses, this.courseTypes);
            }
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Reached after subscribeFree; stores the returned subscription for the study button and shows
     * the view built in initBuyDialog.
     */
    @Override
    public void showSubscription(UserCourseBean bean) {
        userCourse = bean;
        buyDialog.showView(buyDialogView);
    }

    /**
     * Does nothing before onActivityCreated has created the adapter. Resetting all five flags
     * first makes tryShowContent keep the old content until every needed reload has answered; the
     * show callbacks stop the spinner.
     */
    @Override
    public void onRefresh() {
        if (presenter != null) {
            if (adapter != null) {
                coursesLoaded = false;
                recommendedLoaded = false;
                studyTimeLoaded = false;
                courseTypesLoaded = false;
                bannersLoaded = false;

                ((HomePresenter) presenter).loadBanners();
                if (isLoggedIn()) {
                    ((HomePresenter) presenter).loadStudyTime();
                    ((HomePresenter) presenter).loadLearnCourses();
                }
                ((HomePresenter) presenter).loadAllCourses(filterType, onlyMyHospital, filterSort);
                ((HomePresenter) presenter).loadCourseTypes();
            }
        }
    }

    /**
     * Unlike reloadOnResume it requests study data without a login check, and leaves banners,
     * course types and the loaded flags as they are.
     */
    public void reloadData() {
        ((HomePresenter) presenter).loadStudyTime();
        ((HomePresenter) presenter).loadLearnCourses();
        ((HomePresenter) presenter).loadAllCourses(filterType, onlyMyHospital, filterSort);
    }
}

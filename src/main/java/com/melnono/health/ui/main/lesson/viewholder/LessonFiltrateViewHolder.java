/*
 * Builds the lesson tab's filter bar and course list inside one list row. updateData copies in the
 * courses, restores the three filter labels from the saved indices, and sets each of the three
 * buttons to refill one shared drop-down list with its own options and selection marks. Choosing
 * an option stores its index, hides the drop-down and reports all three indices through
 * OnFiltrateChangeListener, so the host can reload courses and call updateData again. Taps on a
 * course row open a detail or intro screen, or pass a subscribe tap to the same listener.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.DictionaryBean;
import com.melnono.health.model.LessonFiltrateBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.LessonDetailActivity;
import com.melnono.health.ui.main.lesson.LessonIntroActivity;
import com.melnono.health.ui.main.lesson.adapter.LessonFilterAdapter;
import com.melnono.health.ui.main.lesson.adapter.LessonListAdapter;
import com.melnono.health.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页课程页面过滤菜单ViewHolder
 */
public class LessonFiltrateViewHolder extends BaseViewHolder {
    /**
     * The one drop-down list that all three filter buttons reuse; its rows are the beans in
     * filtrateBeans.
     */
    @BindView(R.id.rv_filtrate)
    RecyclerView rvFiltrate;

    /**
     * Course list; its adapter wraps the courses field directly.
     */
    @BindView(R.id.rv_lesson)
    RecyclerView rvLesson;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.btn_type)
    FrameLayout btnType;

    @BindView(R.id.btn_location)
    FrameLayout btnLocation;

    @BindView(R.id.btn_sort)
    FrameLayout btnSort;

    /**
     * All three indices start at -1, meaning nothing chosen yet, and the label keeps its layout
     * text. locationIndex and sortIndex are positions in the string arrays, while typeIndex is set
     * from the chosen dictionary entry's id parsed as an int.
     */
    private int locationIndex = -1;
    private int sortIndex = -1;
    private int typeIndex = -1;

    /**
     * This one flag is shared by all three buttons, so it tracks whether the single drop-down list
     * is shown, not which menu filled it. Picking an item hides the list and clears it.
     */
    private boolean menuOpen = false;

    /**
     * Both the course row handler and the pager code cast this to BaseActivity to navigate, so it
     * must be one.
     */
    private Context context;

    /**
     * Backs filterAdapter. The button handlers clear and refill this same list in place, and the
     * adapter picks up the change through notifyDataSetChanged.
     */
    ArrayList<LessonFiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * Backs lessonAdapter the same way; updateData clears and refills it instead of replacing it.
     */
    ArrayList<CourseBean> courses = new ArrayList<>();
    List<DictionaryBean> typeDictionaries = new ArrayList<>();
    private LinearLayoutManager filtrateLayoutManager;
    private LessonFilterAdapter filterAdapter;

    private LessonListAdapter lessonAdapter;
    private LinearLayoutManager lessonLayoutManager;

    private OnFiltrateChangeListener listener;

    /**
     * onFilterChanged always receives all three current indices after any one changes;
     * onSubscribeClick receives the adapter position of the tapped course row.
     */
    public interface  OnFiltrateChangeListener {
        void onFilterChanged(int typeIndex, int locationIndex, int sortIndex);
        void onSubscribeClick(int position);
    }

    /**
     * May stay null for filter changes, which are checked, but must be set before a subscription
     * button can be tapped, since that path calls it directly.
     */
    public void setListener(OnFiltrateChangeListener listener) {
        this.listener = listener;
    }

    public LessonFiltrateViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * Each call rebuilds both adapters and rebinds every click handler, so it can run again on the
     * same holder. Both lists must be non-null. The button handlers are registered before
     * filterAdapter is created, which works because they read that field only when clicked.
     */
    public void updateData(final List<CourseBean> courseList, final List<DictionaryBean> dictionaries ) {
        // Both lists are emptied first so a repeat call replaces the rows rather than appending to
        // them.
        filtrateBeans.clear();
        this.courses.clear();

        this.courses.addAll(courseList);

        if (dictionaries.size() > 0) {
            typeDictionaries.addAll(dictionaries);
        }

        // Kept as final locals so the handlers below can capture them; locationIndex and sortIndex
        // index into these arrays.
        final String[] locations = TApplication.getInstance().getResources().getStringArray(R.array.lesson_list);
        final String[] sortOptions = TApplication.getInstance().getResources().getStringArray(R.array.sort_list);

        // typeIndex holds an id, so the label is restored by matching id text: typeIndex 3 matches
        // the entry whose getId() is "3". If nothing matches, the label stays as it was.
        if (typeIndex != -1) {
            for (DictionaryBean dictionaryBean : dictionaries) {
                if (dictionaryBean.getId().equals("" + typeIndex)) {
                    tvType.setText(dictionaryBean.getName());
                }
            }
        }

        // Restores the label by array position, so the saved index must still be within the
        // lesson_list array.
        if (locationIndex != -1) {
            tvLocation.setText(locations[locationIndex]);
        }

        if (sortIndex != -1) {
            tvSort.setText(sortOptions[sortIndex]);
        }


        // Type menu: one row per dictionary entry in order, with the row whose position equals
        // typeIndex marked selected.
        btnType.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                filtrateBeans.clear();
                int index = 0;
                for (DictionaryBean dictionaryBean : dictionaries) {
                    LessonFiltrateBean bean = new LessonFiltrateBean();
                    if (index == typeIndex) {
                        bean.isSelect = true;
                    } else {
                        bean.isSelect = false;
                    }
                    bean.value = dictionaryBean.getName();
                    index ++;
                    filtrateBeans.add(bean);
                }

                // Refreshes the shared list before its tap listener is replaced below.
                filterAdapter.notifyDataSetChanged();

                // Replacing the shared adapter's tap listener on every open makes a tap update
                // whichever filter last filled the list.
                filterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        tvType.setText(dictionaries.get(position).getName());
                        // Integer.parseInt throws NumberFormatException if the entry's id is not
                        // numeric text.
                        typeIndex = Integer.parseInt(dictionaries.get(position).getId());

                        rvFiltrate.setVisibility(View.GONE);
                        menuOpen = false;

                        if (listener != null) {
                            listener.onFilterChanged(typeIndex, locationIndex, sortIndex);
                        }

                    }
                });

                // Toggles the list. A tap on any button while it is shown hides it, even if
                // another menu filled it; its rows were already replaced above.
                if (menuOpen) {
                    rvFiltrate.setVisibility(View.GONE);
                } else {
                    rvFiltrate.setVisibility(View.VISIBLE);
                }

                menuOpen = !menuOpen;
            }
        });

        // Location menu: same pattern over the lesson_list array, where a pick stores its position
        // directly.
        btnLocation.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                filtrateBeans.clear();
                int index = 0;
                for (String string : Arrays.asList(locations)) {
                    LessonFiltrateBean bean = new LessonFiltrateBean();
                    if (index == locationIndex) {
                        bean.isSelect = true;
                    } else {
                        bean.isSelect = false;
                    }
                    bean.value = string;
                    index ++;
                    filtrateBeans.add(bean);
                }

                filterAdapter.notifyDataSetChanged();

                filterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        tvLocation.setText(locations[position]);
                        locationIndex = position;

                        rvFiltrate.setVisibility(View.GONE);
                        menuOpen = false;

                        if (listener != null) {
                            listener.onFilterChanged(typeIndex, locationIndex, sortIndex);
                        }
                    }
                });

                if (menuOpen) {
                    rvFiltrate.setVisibility(View.GONE);
                } else {
                    rvFiltrate.setVisibility(View.VISIBLE);
                }

                menuOpen = !menuOpen;
            }
        });

        // Sort menu: same pattern over the sort_list array, storing the picked position.
        btnSort.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                filtrateBeans.clear();
                int index = 0;
                for (String string : Arrays.asList(sortOptions)) {
                    LessonFiltrateBean bean = new LessonFiltrateBean();
                    if (index == sortIndex) {
                        bean.isSelect = true;
                    } else {
                        bean.isSelect = false;
                    }
                    bean.value = string;
                    index ++;
                    filtrateBeans.add(bean);
                }

                filterAdapter.notifyDataSetChanged();

                filterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        tvSort.setText(sortOptions[position]);
                        sortIndex = position;

                        rvFiltrate.setVisibility(View.GONE);
                        menuOpen = false;

                        if (listener != null) {
                            listener.onFilterChanged(typeIndex, locationIndex, sortIndex);
                        }
                    }
                });



                if (menuOpen) {
                    rvFiltrate.setVisibility(View.GONE);
                } else {
                    rvFiltrate.setVisibility(View.VISIBLE);
                }

                menuOpen = !menuOpen;
            }
        });


        // A new filter adapter is made on each call, wrapping the same filtrateBeans list the
        // handlers refill.
        filtrateLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        filterAdapter = new LessonFilterAdapter(filtrateBeans);
        rvFiltrate.setAdapter(filterAdapter);
        rvFiltrate.setLayoutManager(filtrateLayoutManager);
        // Removes the divider left by an earlier call so repeat calls don't stack dividers; only
        // index 0 is removed, which covers the single one added below.
        if (rvFiltrate.getItemDecorationCount() > 0) {
            rvFiltrate.removeItemDecorationAt(0);
        }
        rvFiltrate.addItemDecoration(new RecycleViewDivider(context));



        lessonLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        lessonAdapter = new LessonListAdapter(this.courses);
        // ALPHAIN makes new course rows fade in as they appear.
        lessonAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lessonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Branches on which child view inside the row was tapped.
                CourseBean course = courses.get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.btn_subscription: {
                        listener.onSubscribeClick(position);
                    }
                    break;
                    case R.id.rl_main:
                        // A subscribed course (status 1) with at least one section opens the
                        // detail screen with int extras for the course and its last chapter. Any
                        // other course opens the intro screen with CourseId as a String, so the
                        // same key carries different types on the two paths.
                        if (course.getSubscriptionStatus() == 1) {
                            if (courses.get(position).getSectionCount() > 0) {
                                bundle.putInt("CourseId", courses.get(position).getCourseId());
                                // getUserCourse() must be non-null for a subscribed course that
                                // has sections.
                                bundle.putInt("ChapterId", courses.get(position).getUserCourse().getLastChapteId());
                                ((BaseActivity)context).navigateWithExtras(LessonDetailActivity.class, bundle);
                            } else {
                                bundle.putString("CourseId", "" + courses.get(position).getCourseId());
                                ((BaseActivity)context).navigateWithExtras(LessonIntroActivity.class, bundle);
                            }
                        } else {
                            bundle.putString("CourseId", "" + courses.get(position).getCourseId());
                            ((BaseActivity)context).navigateWithExtras(LessonIntroActivity.class, bundle);
                        }

                        break;
                }
            }
        });
        rvLesson.setAdapter(lessonAdapter);
        // Same divider reset as for the filter list.
        if (rvLesson.getItemDecorationCount() > 0) {
            rvLesson.removeItemDecorationAt(0);
        }
        rvLesson.addItemDecoration(new RecycleViewDivider(context));
        rvLesson.setLayoutManager(lessonLayoutManager);

        rvLesson.setFocusableInTouchMode(false);
        rvLesson.requestFocus();

    }
}

/*
 * Builds the lesson home list as exactly three fixed rows: a header, a currently-studying section
 * and a filter section. setData and setStudyData copy the caller's lists into the adapter's own
 * lists, set the study-mode flag and refresh. On bind, each row receives the whole data set rather
 * than one item per position. getItemCount rebuilds the position-to-type map on every call and
 * getItemViewType reads it, so types rely on the count having been taken first.
 */
package com.melnono.health.ui.main.lesson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.DictionaryBean;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.StudyTimeBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.LessonFiltrateViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.LessonHeadViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.LessonStudyViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//课堂列表适配器
public class LessonAdapter extends RecyclerView.Adapter {

    private Context context;

    //位置与条目类型的对应关系
    private HashMap<Integer, Integer> viewTypes = new HashMap<>();

    private boolean isStudyMode;
    private ArrayList<CourseBean> studyCourses = new ArrayList<>();//正在学习的课程
    /**
     * Only setStudyData assigns this; setData leaves any earlier value in place.
     */
    private StudyTimeBean studyTime;

    private ArrayList<CourseBean> filtrateCourses = new ArrayList<>();//筛选列表课程
    private List<MainBannerBean> banners = new ArrayList<>();//banner列表
    private List<DictionaryBean> dictionaries=new ArrayList<>();

    public LessonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MainBannerBean> banners, List<CourseBean> filtrates,List<DictionaryBean> dictionaries){
        // The lists are cleared and refilled rather than replaced, so later changes to the
        // caller's lists do not show up; arguments must be non-null, since addAll throws on null.
        this.banners.clear();
        this.banners.addAll(banners);
        // studyCourses and studyTime from an earlier setStudyData are kept, and the study row
        // receives them together with the false flag.
        isStudyMode=false;
        filtrateCourses.clear();
        filtrateCourses.addAll(filtrates);
        this.dictionaries.clear();
        this.dictionaries.addAll(dictionaries);
        notifyDataSetChanged();
    }

    public void setStudyData(List<MainBannerBean> banners, List<CourseBean> studyCourses, StudyTimeBean studyTime, List<CourseBean> filtrateCourses,List<DictionaryBean> dictionaries) {
        this.isStudyMode = true;
        this.banners.clear();
        this.banners.addAll(banners);
        this.studyCourses.clear();
        this.studyCourses.addAll(studyCourses);
        this.filtrateCourses.clear();
        this.filtrateCourses.addAll(filtrateCourses);
        this.studyTime = studyTime;
        this.dictionaries.clear();
        this.dictionaries.addAll(dictionaries);
        notifyDataSetChanged();
    }

    //0: 头部，2: 正在学习，3: 筛选列表
    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType never yields type 1, so only 0, 2 and 3 reach this switch.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new LessonHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_lesson_head,
                        parent, false), context);
                break;
            case 2:
                viewHolder = new LessonStudyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_lesson_study,
                        parent, false), context);
                break;
            case 3:
                viewHolder = new LessonFiltrateViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_lesson_filtrate,
                        parent, false), context);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position is not used; each row type binds from the adapter's full fields.
        if (holder instanceof LessonHeadViewHolder) {
            ((LessonHeadViewHolder) holder).bindData(banners, studyTime);
        } else if (holder instanceof LessonStudyViewHolder) {
            ((LessonStudyViewHolder) holder).setData(studyCourses, isStudyMode);
        } else if (holder instanceof LessonFiltrateViewHolder) {
            LessonFiltrateViewHolder filtrateViewHolder = (LessonFiltrateViewHolder) holder;
            filtrateViewHolder.updateData(filtrateCourses,dictionaries);
            filtrateViewHolder.setListener(filtrateListener);
        }

    }

    @Override
    public int getItemCount() {
        // Cleared and refilled on every call, so the map always holds exactly three entries and
        // the count is always 3.
        viewTypes.clear();

        viewTypes.put(0, 0);
        viewTypes.put(1, 2);
        viewTypes.put(2, 3);

        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the header type if the map has not been filled yet.
        if (viewTypes.size() == 0) {
            return 0;
        }
        // For example, position 1 maps to type 2, the studying row, and position 2 maps to type 3,
        // the filter row.
        return viewTypes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Given to the filter row on each bind, so a listener set after the row is bound only reaches
     * it at the next bind.
     */
    private LessonFiltrateViewHolder.OnFiltrateChangeListener filtrateListener;

    public void setFiltrateListener(LessonFiltrateViewHolder.OnFiltrateChangeListener filtrateListener) {
        this.filtrateListener = filtrateListener;
    }
}

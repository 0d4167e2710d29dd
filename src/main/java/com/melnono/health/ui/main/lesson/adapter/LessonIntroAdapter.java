/*
 * Shows a course introduction as two rows: a header at position 0 and a menu at position 1, both
 * bound to the same course. When the menu row is created, its holder is kept in a field. This lets
 * getChildRecyclerView give the base switch adapter the menu's current inner list. setCourse
 * stores the course and refreshes both rows.
 */
package com.melnono.health.ui.main.lesson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.adapter.BaseSwitchAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.LessonIntroMenuViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.LessonIntroViewHolder;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

//课程介绍adapter
public class LessonIntroAdapter extends BaseSwitchAdapter {
    private Context context;
    /**
     * Null until setCourse is called; both rows are still bound with it while it is null.
     */
    private CourseBean course;

    public LessonIntroAdapter(Context context) {
        this.context = context;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
        this.notifyDataSetChanged();
    }

    //0: 介绍头部，1: 菜单
    @Override
    @NonNull
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new LessonIntroViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_intro_head,
                        parent, false));
                break;
            case 1:
                // The chained assignment keeps the menu holder; if the menu row is created again,
                // the field points to the newest holder.
                viewHolder = menuViewHolder = new LessonIntroMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_intro_menu,
                        parent, false), context);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof LessonIntroViewHolder) {
            ((LessonIntroViewHolder) holder).bindCourse(course);
        } else if (holder instanceof LessonIntroMenuViewHolder) {
            ((LessonIntroMenuViewHolder) holder).bindCourse(course);
        }
    }

    @Override
    public ChildRecyclerView getChildRecyclerView() {
        // Returns null until the menu row has been created, so callers must handle null.
        ChildRecyclerView childView = null;
        if (menuViewHolder != null) {
            childView = menuViewHolder.getCurrentRecyclerView();
        }
        return childView;
    }

    @Override
    public int getItemCount() {
        // Always two rows, whether or not a course has been set.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }
    /**
     * Written only in onCreateItemViewHolder, for view type 1.
     */
    private LessonIntroMenuViewHolder menuViewHolder;
}

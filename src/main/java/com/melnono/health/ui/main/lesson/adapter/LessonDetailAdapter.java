/*
 * Lays out a course detail page as four fixed rows, in this order: course info, chapter list,
 * digest and comments. The setters store the current chapter, copy the chapter and comment lists,
 * and refresh every row. Each row then binds from these fields rather than from its position. The
 * info and chapter rows receive the listeners held here, and the comment row is given the current
 * chapter's course id.
 */
package com.melnono.health.ui.main.lesson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CommentBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.ChapterViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.CoureDetailCommentViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.CourseDetailDigestViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.InfoViewHolder;

import java.util.ArrayList;
import java.util.List;

//课程详情adapter
public class LessonDetailAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Null until setChapter is called; the info and digest rows are bound with whatever value it
     * holds, including null.
     */
    private ChaptersBean chapter;//当前章节
    private List<ChaptersBean> chapters = new ArrayList<>();//章节列表
    private List<CommentBean> comments = new ArrayList<>();//评论列表
    private boolean isSubscribed = false;

    public LessonDetailAdapter(Context context) {
        this.context = context;
    }

    public void setChapter(ChaptersBean chapter) {
        this.chapter = chapter;

        this.notifyDataSetChanged();
    }

    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters.clear();
        // The list is copied, so later edits to the caller's list do not reach the adapter until
        // it is set again.
        this.chapters.addAll(chapters);

        this.notifyDataSetChanged();
    }


    public void setComments(List<CommentBean> comments) {
        this.comments.clear();
        this.comments.addAll(comments);

        this.notifyDataSetChanged();
    }

    //0: 信息，1: 章节，2: 评论，3: 摘要
    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 to 3 come from getItemViewType; any other value leaves this null.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_course_detail_info,
                        parent, false));
                break;
            case 1:
                viewHolder = new ChapterViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_course_detail_chapter,
                        parent, false), context);
                break;
            case 3:
                viewHolder = new CourseDetailDigestViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_course_detail_digest,
                        parent, false));
                break;
            case 2:
                viewHolder = new CoureDetailCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_course_detail_comment,
                        parent, false), context);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof InfoViewHolder) {
            ((InfoViewHolder) holder).bindChapter(chapter, isSubscribed);
            ((InfoViewHolder) holder).setOnChapterInfoActionListener(infoListener);
        } else if (holder instanceof ChapterViewHolder) {
            ((ChapterViewHolder) holder).bindChapters(chapters);
            ((ChapterViewHolder) holder).setOnChapterSelectedListener(chapterListener);
        } else if (holder instanceof CoureDetailCommentViewHolder) {
            // Until setChapter supplies a chapter, the comment row is left unbound; once a chapter
            // is set, its getCourse() must be non-null.
            if (chapter != null) {
                ((CoureDetailCommentViewHolder) holder).showComments(chapter.getCourse().getCourseId());
            }
        } else if (holder instanceof CourseDetailDigestViewHolder) {
            ((CourseDetailDigestViewHolder) holder).bindIntroduction(chapter);
        }

    }

    @Override
    public int getItemCount() {
        // Always four rows, whatever the data, so rows are created and bound even before anything
        // is set.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 maps to type 3, the digest, and position 3 maps to type 2, the comments, so
        // the digest sits above the comments; for example, position 3 returns 2.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 3;
        } else {
            return 2;
        }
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
     * Passed to the chapter row on each bind; it is null until setChapterListener is called.
     */
    private ChapterViewHolder.OnChapterSelectedListener chapterListener;

    public void setChapterListener(ChapterViewHolder.OnChapterSelectedListener chapterListener) {
        this.chapterListener = chapterListener;
    }

    private InfoViewHolder.OnChapterInfoActionListener infoListener;

    public void setInfoListener(InfoViewHolder.OnChapterInfoActionListener infoListener) {
        this.infoListener = infoListener;
    }

}

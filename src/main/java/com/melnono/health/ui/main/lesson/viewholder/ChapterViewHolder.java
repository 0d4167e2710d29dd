/*
 * Shows a title and a horizontally scrolling list of chapters, and reports the id of the chapter
 * whose child view is tapped. bindChapters copies the given list and builds a
 * CourseDetailChapterListAdapter and a horizontal LinearLayoutManager over the copy. It also wires
 * the touch and click handlers. setOnChapterSelectedListener supplies the callback those clicks
 * call directly, so it has to be set before the user can tap an item.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.adapter.CourseDetailChapterListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterViewHolder extends BaseViewHolder{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rvl;

    private LinearLayoutManager layoutManager;
    /**
     * Created anew on every non-empty bind and backed by this.chapters, so adapter positions index
     * that copy.
     */
    private CourseDetailChapterListAdapter adapter;
    private OnChapterSelectedListener listener;
    /**
     * Private copy of the last non-empty list passed to bindChapters. Click positions are resolved
     * against it, so later changes to the caller's list do not shift which id is reported.
     */
    private List<ChaptersBean> chapters;
    private Context context;

    public ChapterViewHolder(View itemView,Context context) {
        super(itemView);
        this.context=context;
    }

    /**
     * A null list throws at the size check. An empty list only sets the title and leaves any
     * earlier adapter, list and handlers in place.
     */
    public void bindChapters(List<ChaptersBean>  chapters){
       tvTitle.setText("选择章节");
       if(chapters.size()>0){
           this.chapters=new ArrayList<>();
           this.chapters.addAll(chapters);
           // Built from the application instance rather than the holder's context; HORIZONTAL with
           // reverse layout off puts item 0 at the start.
           layoutManager=new LinearLayoutManager(TApplication.getInstance(), LinearLayoutManager.HORIZONTAL,false);
           adapter=new CourseDetailChapterListAdapter(this.chapters);
           adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

           rvl.setAdapter(adapter);
           rvl.setLayoutManager(layoutManager);
           //横向滑动时阻止父view拦截触摸事件,抬起后恢复
           rvl.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event) {
                   switch (event.getAction()){
                       case MotionEvent.ACTION_DOWN:
                       case MotionEvent.ACTION_MOVE:
                           v.getParent().requestDisallowInterceptTouchEvent(true);
                           break;
                       case MotionEvent.ACTION_UP:
                           v.getParent().requestDisallowInterceptTouchEvent(false);
                           break;
                   }
                   // Returning false leaves the event unconsumed so the RecyclerView still
                   // scrolls. Only ACTION_DOWN, ACTION_MOVE and ACTION_UP change the parent's
                   // interception flag.
                   return false;
               }
           });
           adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
               @Override
               public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                   // position is the adapter position of the tapped item, so position 2 reports
                   // the id of the third chapter in the copied list.
                   listener.onChapterSelected(ChapterViewHolder.this.chapters.get(position).getId());
               }
           });
       }
    }

    public void setOnChapterSelectedListener(OnChapterSelectedListener listener){
        this.listener=listener;
    }

    /**
     * Callback for chapter picks; it receives the chapter's id, not its position in the list.
     */
    public interface OnChapterSelectedListener{
        void  onChapterSelected(int chapterId);
    }
}

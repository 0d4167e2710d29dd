/*
 * Shows a chapter's name, the user's study progress and the subscription count, and sends collect
 * and like taps to an OnChapterInfoActionListener. bindChapter computes progress as a rounded
 * percentage via divide. It tags both buttons with the chapter, so their handlers report the
 * chapter bound last. The chapter must carry a course with a user course, since the progress line
 * reads through both.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;

import java.math.BigDecimal;

public class InfoViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_student_progress)
    TextView tvStudyProgress;
    @BindView(R.id.btn_collect)
    TextView btnCollect;
    @BindView(R.id.btn_like)
    TextView btnLike;

    private OnChapterInfoActionListener listener;

    public InfoViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * A null chapter leaves all views and click handlers as they were.
     */
    public  void bindChapter(ChaptersBean chapter, boolean isSubscribed){
         if(chapter!=null){
             tvTitle.setText(chapter.getName());
             int learnedSectionCount=chapter.getCourse().getUserCourse().getLearnedSectionCount();
             int sectionCount=chapter.getCourse().getSectionCount();

             // The ratio is rounded to two decimals before scaling, so progress moves in whole
             // percent: 3 of 7 gives 0.43 from divide, then 43. A zero section count yields 0
             // instead of dividing by zero.
             double progress=(sectionCount!=0)? InfoViewHolder.divide(learnedSectionCount,sectionCount,2)*100:0;
             String strProgress=(Math.round(progress)+"");
             tvStudyProgress.setText("已学"+strProgress+"% | "+chapter.getCourse().getSubscriptionCount()+"人已订阅");
             // Tagging lets the handler read the current chapter from the view instead of
             // capturing it.
             btnCollect.setTag(chapter);
             btnCollect.setOnClickListener(new SingleClickListener() {
                 @Override
                 protected void onSingleClick(View v) {
                      if(listener!=null){
                          ChaptersBean ch=(ChaptersBean)v.getTag();
                          listener.onCollectClick(ch);
                      }
                 }
             });
             btnLike.setTag(chapter);
             btnLike.setOnClickListener(new SingleClickListener() {
                 @Override
                 protected void onSingleClick(View v) {
                     if(listener!=null){
                         ChaptersBean ch=(ChaptersBean)v.getTag();
                         listener.onLikeClick(ch);
                     }
                 }
             });
         }
    }

    /**
     * Divides BigDecimals built from each double's decimal string, so 0.1 stays 0.1 rather than
     * its binary expansion, and rounds half up to scale places. For example, divide(1, 8, 2) turns
     * 0.125 into 0.13. A negative scale is rejected, and a zero divisor throws ArithmeticException
     * from BigDecimal.
     */
    public  static  double  divide(double dividend,double divisor,int scale){
        if(scale<0){
            throw  new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1=new BigDecimal(Double.toString(dividend));
        BigDecimal b2=new BigDecimal(Double.toString(divisor));
        return  b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setOnChapterInfoActionListener(OnChapterInfoActionListener listener){
        this.listener=listener;
    }

    public interface  OnChapterInfoActionListener{

        void onCollectClick(ChaptersBean chapter);
        void onLikeClick(ChaptersBean chapter);
    }
}

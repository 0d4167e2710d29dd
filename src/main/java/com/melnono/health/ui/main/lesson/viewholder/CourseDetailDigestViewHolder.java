/*
 * Shows a chapter's introduction text in a single text view.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.ui.base.BaseViewHolder;

public class CourseDetailDigestViewHolder extends BaseViewHolder{

    @BindView(R.id.tv_comment)
    TextView tvComment;


    public CourseDetailDigestViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * A null chapter leaves the text view as it was.
     */
    public void bindIntroduction(ChaptersBean chapter){
         if(chapter!=null){
             tvComment.setText(chapter.getIntroduct());
         }
    }
}

/*
 * Hosts a MessageFragment for a course inside the item's frame layout. On its first call,
 * showComments sets the title, creates the fragment for courseId and adds it to the frame. Later
 * calls only show the same fragment. The context given to the constructor must be a BaseActivity,
 * because its fragment manager runs the transaction.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.fragment.MessageFragment;

public class CoureDetailCommentViewHolder extends BaseViewHolder{

    @BindView(R.id.fl_layout)
    FrameLayout flMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Context context;
    /**
     * Created on the first showComments and reused afterwards, so a different courseId passed
     * later is not applied.
     */
    private MessageFragment messageFragment;
    public CoureDetailCommentViewHolder(View itemView,Context context) {
        super(itemView);
        this.context=context;
    }

    public void showComments(int courseId){
        tvTitle.setText("评论");
        FragmentTransaction tr= ((BaseActivity)(context)).getSupportFragmentManager().beginTransaction();
        if(messageFragment!=null){
            tr.show(messageFragment);
        }else{
            messageFragment=MessageFragment.newInstance(courseId);
            tr.add(R.id.fl_layout,messageFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, at the cost that it may not be restored.
        tr.commitAllowingStateLoss();
    }
}

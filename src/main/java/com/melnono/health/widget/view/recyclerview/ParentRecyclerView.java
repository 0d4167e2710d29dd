package com.melnono.health.widget.view.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.melnono.health.ui.adapter.BaseSwitchAdapter;

/**
 * The outer list of a page whose last row holds an inner list (BaseSwitchAdapter): a fling
 * downwards that the outer list can't take any further carries on in the inner list.
 */
public class ParentRecyclerView extends RecyclerView {

    private Activity activity;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (velocityY > 0 && !canScrollVertically(1) && getAdapter() instanceof BaseSwitchAdapter) {
            ChildRecyclerView child = ((BaseSwitchAdapter) getAdapter()).getChildRecyclerView();
            if (child != null) {
                return child.fling(velocityX, velocityY);
            }
        }
        return super.fling(velocityX, velocityY);
    }
}

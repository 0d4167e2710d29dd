/*
 * Builds five equal-width tab views in a row, one per title, and each tap goes through
 * setCurrentItem with notify on. currentItem starts at -1, so the constructor's first call marks
 * tab 0 without asking any listener. The bar keeps its own checked state, which changes only when
 * notify is off, no listener is set, or the listener agrees.
 */
package com.melnono.health.widget.view.BottomNavigationBar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bar of five tabs. A tap on another tab asks the listener, which selects it by
 * returning true; a tap on the current tab reports a reselect.
 */
public class BottomNavigationBar extends LinearLayout {
    private static final String[] TITLES = {"首页", "会议", "直播", "课程", "我的"};
    private final List<BottomNavigationItemWithDot> items = new ArrayList<>();
    private OnNavigationItemSelectedListener listener;
    /**
     * -1 until the first selection, so at first no tab counts as current.
     */
    private int currentItem = -1;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            // Copied into a final local so that each click handler captures its own index.
            final int position = i;
            BottomNavigationItemWithDot item = new BottomNavigationItemWithDot(context, TITLES[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position, true);
                }
            });
            items.add(item);
            // Zero width with weight 1 splits the bar's width evenly among the tabs.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Runs before any listener can be set, so tab 0 starts checked without a callback.
        setCurrentItem(0, false);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * With notify false the tab is only marked; the caller shows its page itself.
     */
    public void setCurrentItem(int position, boolean notify) {
        // An index outside 0 to 4 throws here, before any state changes.
        BottomNavigationItemWithDot item = items.get(position);
        if (notify && listener != null) {
            // A tap on the current tab only reports a reselect and leaves the checked tab as it
            // is.
            if (position == currentItem) {
                listener.onItemReselected(item, position);
                return;
            }
            // A false answer vetoes the switch, and the old tab stays checked.
            if (!listener.onItemSelected(item, position)) {
                return;
            }
        }
        // Reached when notify is false, when no listener is set, or when the listener accepted.
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == position);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onItemSelected(@NonNull BottomNavigationItemWithDot item, int position);

        void onItemReselected(@NonNull BottomNavigationItemWithDot item, int position);
    }
}

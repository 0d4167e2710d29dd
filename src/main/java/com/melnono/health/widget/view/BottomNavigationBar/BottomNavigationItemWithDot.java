/*
 * Builds one bottom-bar tab in code: a centred title that fills the frame and, drawn above it, a
 * round red dot pinned to the top end and added hidden. setChecked only recolours the title, so a
 * selected tab differs from the others by text colour alone.
 */
package com.melnono.health.widget.view.BottomNavigationBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of the bottom bar: its title and a small red dot at the top right, hidden by default.
 */
public class BottomNavigationItemWithDot extends FrameLayout {
    private final TextView titleView;

    public BottomNavigationItemWithDot(Context context, String title) {
        super(context);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The dot's side is 6 dp in pixels. At density 2 that is 12 px, and the margins below
        // place it 12 px from the top and 36 px in from the end edge.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.RED);
        View dot = new View(context);
        dot.setBackground(dotShape);
        dot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        dotParams.setMargins(0, size, size * 3, 0);
        addView(dot, dotParams);
        setChecked(false);
    }

    void setChecked(boolean checked) {
        titleView.setTextColor(Color.parseColor(checked ? "#55C5C3" : "#999999"));
    }
}

/*
 * Draws 28 labels in a column, two symbols and then A to Z, each in an equal slice of the view's
 * height. A touch's height is mapped back to a slice index for the listener, so 0 and 1 are the
 * symbols and 2 is A.
 */
package com.melnono.health.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Index bar at the side of the city list: the located and hot entries, then A to Z. Touching or
 * sliding over an entry reports its index.
 */
public class EaseSidebar extends View {
    private static final String[] SECTIONS = {"↑", "☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each baseline sits a quarter slice above its slice's bottom. On a 560 px view a slice is
        // 20 px, so A at index 2 is drawn at 20*3 - 5 = 55.
        float itemHeight = getHeight() / (float) SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Down and move both report, so sliding keeps selecting. At y 50 on a 560 px view the
            // index is 50/560*28 = 2.5, cut to 2. A finger slid well past either end gives an
            // index outside 0 to 27, which is dropped.
            int index = (int) (event.getY() / getHeight() * SECTIONS.length);
            if (listener != null && index >= 0 && index < SECTIONS.length) {
                listener.onLetterSelected(index);
            }
        }
        // Returning true for every event keeps the gesture's later moves coming to this view.
        return true;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(int position);
    }
}

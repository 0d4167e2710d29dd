/*
 * Reserves space below each RecyclerView item and paints a divider there, using the theme's
 * listDivider drawable, a solid paint, or both. orientation picks the drawing routine, while
 * getItemOffsets adds a bottom offset in either orientation. The one-argument constructor sets
 * horizontal mode, a 0.5dp size and a line-colored paint, on top of the drawable loaded by the
 * two-argument constructor.
 */
package com.melnono.health.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnono.health.R;
import com.melnono.health.util.DimenUtils;

/**
 * RecycleView的分割线
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Attribute set used to resolve the theme's android:listDivider drawable.
     */
    private static final int[] LIST_DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * 列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
     */
    private int orientation;
    /**
     * 用做分割线的 Drawable
     */
    private Drawable divider;

    /**
     * 分隔线的颜色
     */
    private Paint paint;

    /**
     * 分隔线的大小
     */
    private int dividerSize = 1;

    /**
     * Any orientation other than VERTICAL or HORIZONTAL throws; here paint stays null, so only the
     * drawable is drawn, at the default 1 px size.
     */
    public RecycleViewDivider(Context context, int orientation) {

        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;

        final TypedArray ta = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS);

        // May be null when the theme defines no divider; both draw routines check before using it.
        this.divider = ta.getDrawable(0);

        ta.recycle();
    }

    public RecycleViewDivider(Context context) {
        // The chained constructor loads the drawable first, so when it is non-null both it and the
        // paint are drawn, the paint on top.
        this(context, LinearLayoutManager.HORIZONTAL);
        dividerSize = DimenUtils.dp2px(context, 0.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.bg_line_E6));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets dividerSize pixels below it, with zero left, top and right offsets.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The line spans the parent's width minus its left and right padding.
        final int right = parent.getMeasuredWidth() -
                parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            // The last visible child gets no line, though its offset space is still reserved; 5
            // children give 4 lines.
            if (i + 1 == childCount)
                break;

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // With a child bottom of 200, bottomMargin 0 and size 1, the line covers y 200 to 201.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            if (paint != null)
                canvas.drawRect(left, top, right, bottom, paint);

        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();

        // Unlike drawHorizontal, a line is drawn after every child, including the last, spanning
        // the parent's height minus its padding.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each line starts just past the child's right edge plus its right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            if (paint != null)
                canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}

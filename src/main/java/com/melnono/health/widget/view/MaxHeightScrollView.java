/*
 * A ScrollView whose height is capped at maxHeight, read from layout attributes with a default of
 * 500 px. It rewrites the incoming height spec before ScrollView measures.
 */
package com.melnono.health.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.melnono.health.R;

public class MaxHeightScrollView extends ScrollView {
    /**
     * 最大高度
     */
    private float maxHeight;

    private Context context;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reads index 0 of the RatingBarView styleable as a pixel dimension; 500 is used when the
        // attribute is absent.
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.RatingBarView);
        maxHeight = attributes.getDimension(0, 500);
        attributes.recycle();
        this.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST heights are both clamped to maxHeight, and UNSPECIFIED takes
        // maxHeight outright.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            if (!(height <= maxHeight)) {
                height = (int) maxHeight;
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = (int) maxHeight;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (!(height <= maxHeight)) {
                height = (int) maxHeight;
            }
        }
        // The spec passed on is always AT_MOST, so content shorter than the cap gives a shorter
        // view. With maxHeight 500, EXACTLY 800 becomes AT_MOST 500, and AT_MOST 300 stays AT_MOST
        // 300.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(!(height <= maxHeight) ? (int) maxHeight : height, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

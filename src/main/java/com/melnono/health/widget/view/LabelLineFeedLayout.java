/*
 * Fills a wrapping flow layout with fixed-height TextView tags built from a list of strings, and
 * can mark the first hotCount of them with a hot icon. setLabels either restyles the existing
 * children, when the count matches and isAdd is false, or rebuilds all children up to the cap from
 * limitCount. Each tag view carries a view tag: the label string by default, or its child index
 * after reindexTags when onClickType is ON_CLICK_TYPE_REMOVE. Clicks go to OnItemSelectedListener:
 * a string-tagged view is restyled and reported, while an index-tagged view is reported, removed,
 * and the rest renumbered. hotCount, itemHeight, onClickType and autoMaxCount are read only while
 * views are built, so set them before setLabels.
 */
package com.melnono.health.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.util.ResourceUtil;
import com.melnono.health.util.StatusBarUtils;
import com.melnono.health.util.StringUtils;

import java.util.List;

public class LabelLineFeedLayout extends AutoLineFeedLayout {

    /**
     * 标签点击索引顺序发生变化(被选中的词被移除)
     */
    public static final int ON_CLICK_TYPE_REMOVE = 1;

    /**
     * 0 selects the only styled branch in applyStyle; any other value leaves text color and
     * background untouched.
     */
    private int labelStyleType = 0;
    /**
     * 0 attaches no click listener at all; any nonzero value attaches one, and
     * ON_CLICK_TYPE_REMOVE also switches view tags to child indexes.
     */
    private int onClickType = 0;

    private int maxSelectableCount;
    private int selectedCount;
    /**
     * Labels whose index in the input list is below this value get the hot mark; skipped blank
     * entries still count toward that index.
     */
    private int hotCount;

    /**
     * Pixel height of each tag view, 30dp unless overridden; only views created after a change use
     * the new value.
     */
    private int itemHeight;
    /**
     * 0 means no cap on the number of labels shown.
     */
    protected int autoMaxCount;

    private OnItemSelectedListener onItemSelectedListener;

    public LabelLineFeedLayout(Context context) {
        this(context, null);
    }

    public LabelLineFeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LabelLineFeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //写死
        itemHeight = StatusBarUtils.dp2px(context, 30);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public void setMaxSelectableCount(int maxSelectableCount) {
        this.maxSelectableCount = maxSelectableCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setAutoMaxCount(int maxCount) {
        this.autoMaxCount = maxCount;
    }

    /************** 设置 标签样式 *****************/
    public void setLabelStyleType(int labelStyleType) {
        this.labelStyleType = labelStyleType;
    }

    /************** 通过自动显示行数设置 显示数量 *****************/
    public int limitCount(int allSize) {

        if (autoMaxCount == 0) return allSize;

        // Example: autoMaxCount 5 with 8 labels gives 5; with 3 labels it gives 3.
        return allSize > autoMaxCount ? autoMaxCount : allSize;
    }

    /************** 设置 标签点击类型 *****************/
    public void setOnClickType(int onClickType) {
        this.onClickType = onClickType;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public interface OnItemSelectedListener {

        /**
         * 返回 true 时拦截点击，内部不再更新样式
         */
        boolean onItemClick(View selectorView);

        /**
         * 点击标签后回调
         */
        void onItemSelected(View selectedView, int position);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, false);
    }

    /**
     * isAdd true always forces a full rebuild; a null or empty list clears the children only when
     * isAdd is true, otherwise the current tags stay.
     */
    public void setLabels(List<String> labels, boolean isAdd) {
        if (labels == null || labels.size() == 0) {
            if (isAdd) removeAllViews();
            return;
        }
        // An equal count is taken as the same labels, so only the styles are reapplied and the
        // texts are not updated; a different list of equal size keeps the old texts.
        if (labels.size() == getChildCount() && !isAdd) {

            refreshSelection();
        } else {
            removeAllViews();

            // The cap is applied before blanks are skipped, so fewer views can result: cap 5 with
            // one blank among the first five yields 4 views.
            final int size = limitCount(labels.size());

            for (int i = 0; i < size; i++) {

                String label = labels.get(i);
                if (label == null || StringUtils.isBlankTrimmed(label)) continue;
                // i is the index in the input list, so both the hot marking and the click position
                // use it, not the child index.
                boolean isHot = i < hotCount;
                addView(createLabelView(label, i, isHot));
            }
            // Runs after all views are added so each tag equals its final child index.
            if (onClickType == ON_CLICK_TYPE_REMOVE) reindexTags();
        }
    }

    /**
     * Only children whose tag is still a String are restyled; index-tagged children are skipped.
     */
    private void refreshSelection() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Object viewTag = tv.getTag();
                if (viewTag instanceof String) {
                    applyStyle((String) viewTag, tv);
                }
            }
        }
    }

    private View createLabelView(String label, int position, boolean isHot) {
        TextView view = new TextView(context);

        // Width wraps the text while height is fixed at itemHeight.
        LinearLayout.MarginLayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);

        view.setLayoutParams(param);
        view.setMinWidth(StatusBarUtils.dp2px(context, 50));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(R.dimen.textSize_12));

        applyStyle(label, view);

        int defLeftRightPadding = StatusBarUtils.dp2px(context, 8);
        view.setPadding(defLeftRightPadding, 0, defLeftRightPadding, 0);

        view.setText(label);
        if (isHot) {
            view.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(R.dimen.space_5));
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_search_hot_mark, 0, 0, 0);
        }

        if (onClickType != 0) {
            view.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    Object viewTag = v.getTag();

                    if (viewTag instanceof String) {
                        String tag = (String) viewTag;
                        // Returning true from onItemClick skips both the restyle and
                        // onItemSelected.
                        if (onItemSelectedListener != null && onItemSelectedListener.onItemClick(v)) {
                            return;
                        }

                        if (v instanceof TextView) {
                            TextView tv = (TextView) v;
                            applyStyle(tag, tv);

                        }
                        // position is the input-list index captured at creation, which can differ
                        // from the child index when blank labels were skipped.
                        if (onItemSelectedListener != null)
                            onItemSelectedListener.onItemSelected(v, position);
                    } else if (viewTag instanceof Integer) {
                        // 标签以索引为 tag 时，点击即移除并重新编号
                        int pos = (int) viewTag;
                        // The label is written back as the tag before the callback, so the
                        // listener can read the text from the tag; this happens only when a
                        // listener is set.
                        if (onItemSelectedListener != null) {
                            v.setTag(label);
                            onItemSelectedListener.onItemSelected(v, pos);
                        }
                        // pos equals the current child index because of reindexTags; renumbering
                        // afterwards shifts later children down, e.g. removing child 1 of 4 leaves
                        // tags 0, 1, 2.
                        LabelLineFeedLayout.this.removeViewAt(pos);
                        LabelLineFeedLayout.this.reindexTags();
                    }
                }
            });
        }
        // Set last, so the view starts with a String tag; reindexTags may later replace it with an
        // index.
        view.setTag(label);
        return view;
    }

    /**
     * labelStyleType is read on each call, so changing it and then calling setLabels with an
     * equal-size list restyles the existing views.
     */
    private void applyStyle(String label, TextView tv) {
        switch (labelStyleType) {
            case 0:
                tv.setTextColor(ResourceUtil.getColor(R.color.text_color_333333));
                tv.setBackgroundResource(R.drawable.bg_shape_f4f4f4_12dp);
                break;
            default:
                break;
        }
    }


    private void reindexTags() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setTag(i);
        }
    }
}

/*
 * Inflates a layout with a title, a content container and a close button, and tracks one checked
 * RadioButton among the container's children by index. setChecked marks the new button, unchecks
 * the previous one, and reports both to RadioSelectListener. A click on the close button is passed
 * to onClose. RadioButton is an inner class built from the outer view's context: an icon plus a
 * label whose colors switch with the checked state.
 */
package com.melnono.health.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.health.R;

public class RadioSelectView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private LinearLayout contentLayout;
    private RadioSelectListener listener;
    /**
     * -1 means nothing has been checked yet.
     */
    private int checkedIndex = -1;
    /**
     * Set in init so the inner RadioButton constructor can use it.
     */
    private Context context;

    public RadioSelectView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RadioSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Only the close button is handled; clicks with other ids are ignored.
        switch (id) {
            case R.id.liveplayer_tv_close:
                if (listener != null) listener.onClose();
                break;
        }
    }

    public void setTitle(String title) {

        titleView.setText(title);
    }

    public void setTitle(@StringRes  int resId) {

        titleView.setText(getResources().getString(resId));
    }

    public void setChecked(int index) {

        // An out-of-range index or a child that is not a RadioButton is ignored, leaving
        // checkedIndex unchanged.
        if (index >= 0 && index < contentLayout.getChildCount()) {
            View view = contentLayout.getChildAt(index);
            if (view instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view;
                radioButton.setChecked(true);
                // Re-checking the same index keeps it checked but still dispatches, with old and
                // new index equal; the cast expects the previously checked child to still be a
                // RadioButton.
                if (checkedIndex != -1) {
                    RadioButton oldChecked = (RadioButton) contentLayout.getChildAt(checkedIndex);
                    if (checkedIndex != index) oldChecked.setChecked(false);
                    dispatchChecked(checkedIndex, oldChecked, index, radioButton);
                } else {
                    // The first selection reports oldIndex -1 and a null old view.
                    dispatchChecked(-1, null, index, radioButton);
                }

                checkedIndex = index;
            }
        }
    }


    public void setRadioSelectListener(RadioSelectListener listener) {
        this.listener = listener;
    }


    private void init(Context context) {
        this.context = context;

        // Inflating with this as root attaches the layout's views directly to this frame.
        LayoutInflater.from(context).inflate(R.layout.liveplayer_view_radio_select, this);

        bindViews();
    }

    private void bindViews() {

        titleView = findViewById(R.id.liveplayer_tv_title);
        contentLayout = findViewById(R.id.liveplayer_rg_content);

        findViewById(R.id.liveplayer_tv_close).setOnClickListener(this);
    }

    private void dispatchChecked(int oldIndex, RadioButton oldView, int newIndex, RadioButton newView) {

        if (listener != null) listener.onChecked(oldIndex, oldView, newIndex, newView);
    }

    /**
     * Being a non-static inner class, each button needs an enclosing RadioSelectView and uses its
     * context field.
     */
    public class RadioButton extends LinearLayout implements Checkable {

        private ImageView iconView;
        private TextView labelView;

        private boolean checked;

        protected RadioButton() {
            super(context);
            iconView = new ImageView(context);
            labelView = new TextView(context);
            addView(iconView);
            addView(labelView);
        }

        /**
         * Only changes visuals and the flag; it does not update checkedIndex or notify the
         * listener, so calling it directly bypasses the outer tracking.
         */
        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            if (checked) {
                iconView.setBackgroundResource(R.mipmap.liveplayer_radio_btn_checked);
                labelView.setTextColor(getResources().getColor(R.color.liveplayer_white));
            } else {
                iconView.setBackgroundResource(R.drawable.liveplayer_radio_btn_no_checked);
                labelView.setTextColor(getResources().getColor(R.color.liveplayer_text_gray));
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }


        public void setText(String message) {

            labelView.setText(message);
        }
    }


    public interface RadioSelectListener {

        void onClose();

        /**
         * oldView is null exactly when oldIndex is -1.
         */
        void onChecked(int oldIndex, @Nullable RadioButton oldView, int newIndex, RadioButton newView);
    }


}

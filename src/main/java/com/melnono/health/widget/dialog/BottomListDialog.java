/*
 * Shows a titled list of DictionaryBean items; the title and the list come from the fragment
 * arguments under "TITLE" and "DATA". onActivityCreated copies the argument list into items and
 * attaches a BottomListAdapter. Its holders show each item's name, plus a filled or empty select
 * icon depending on isCheck. Item taps go to the listener given to
 * setOnRecyclerViewItemClickListener, which each holder receives when it is bound. Tapping the
 * bottom frame or the container view dismisses the dialog.
 */
package com.melnono.health.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseDialog;
import com.melnono.health.model.DictionaryBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.listener.OnRecyclerViewItemClickListener;
import com.melnono.health.util.TextViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BottomListDialog<T extends DictionaryBean> extends BaseDialog {


    @BindView(R.id.title_tv)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;

    /**
     * The adapter reads this list by position. addAll puts the argument's elements into this list
     * rather than adopting the argument list itself.
     */
    private List<T> items = new ArrayList<>();
    private BottomListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //设置标题
        Bundle args = getArguments();
        String title;
        if (args != null) {
            title = args.getString("TITLE");
            TextViewUtils.setTextSafely(mTvTitle, title);

            //设置列表数据
            Serializable data = args.getSerializable("DATA");
            // Only an ArrayList is accepted; any other Serializable leaves items empty. The cast
            // is unchecked, so elements that are not DictionaryBean fail later, with a
            // ClassCastException when a row is bound.
            if (data instanceof ArrayList) {
                items.clear();
                ArrayList<T> list = (ArrayList<T>) data;
                items.addAll(list);
            }
        }

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BottomListAdapter();
        mRv.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * The bottom frame and the dialog container both only dismiss.
     */
    @OnClick({R.id.fl_bottom, R.id.dialog_container_v})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_bottom:
            case R.id.dialog_container_v:
                dismiss();
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        // Sets the window animation style used when the dialog window enters and exits.
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    private OnConfirmClickListener confirmListener;
    private OnRecyclerViewItemClickListener itemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnConfirmClickListener {
    }

    public class BottomListAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((BaseViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }


        @NonNull
        public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            return new BottomListViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_bottom_dialog, parent, false));
        }

        /**
         * The item click listener is set again on every bind, so a listener set after the list is
         * shown still reaches rows as they are rebound.
         */
        public void bindItemHolder(@NonNull BaseViewHolder holder, int position) {
            BottomListViewHolder viewHolder = (BottomListViewHolder) holder;
            viewHolder.bind(items.get(position));
            holder.setOnRecyclerViewItemClickListener(itemClickListener);
        }

        class BottomListViewHolder extends BaseViewHolder {

            public BottomListViewHolder(View view) {
                super(view);
            }

            @BindView(R.id.tv_text)
            TextView mTvText;
            @BindView(R.id.iv_select)
            ImageView mIvSelect;

            /**
             * A null bean leaves the row untouched. An empty name keeps whatever text the recycled
             * row showed before. For any non-null bean the icon is set, so a reused row's old
             * selection state is overwritten.
             */
            public void bind(T dictionaryBean) {
                if (dictionaryBean != null) {
                    if (!TextUtils.isEmpty(dictionaryBean.getName()))
                        mTvText.setText(dictionaryBean.getName());
                    if (dictionaryBean.isCheck) {
                        mIvSelect.setImageResource(R.mipmap.ico_select_fill);
                    } else {
                        mIvSelect.setImageResource(R.mipmap.ico_select);
                    }
                }
            }
        }
    }
}

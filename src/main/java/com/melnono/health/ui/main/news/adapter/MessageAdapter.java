/*
 * Binds message records to one of three row layouts chosen by view type, and routes taps on the
 * row and on its buttons to the adapter's child-click listener. The constructor registers the
 * layouts and convert hands each row to bindMessageItem. Only type 2 rows change which views are
 * shown, based on the item's isIgnore flag.
 */
package com.melnono.health.ui.main.news.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * The base adapter picks a layout by the type each item reports, so each of the types 0, 1 and
     * 2 must be registered here before any row is bound.
     */
    public MessageAdapter(List<MessageBean> data) {
        super(data);
        addItemType(0, R.layout.recyclerview_item_message_system);
        addItemType(1, R.layout.recyclerview_item_message_nav);
        addItemType(2, R.layout.recyclerview_item_message_hospital);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        bindMessageItem(helper, item);
    }

    /**
     * Does nothing for a null item, so that row keeps whatever text and listeners it had before.
     * Title and content are set for every type; only type 2 gets further handling.
     */
    protected void bindMessageItem(BaseViewHolder helper, MessageBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_content, item.content);
            switch (helper.getItemViewType()) {
                case 2:
                    // Rows are recycled, so both branches set the visibility of both views;
                    // otherwise a reused row could keep the buttons or the status from an earlier
                    // item.
                    if (item.isIgnore) {
                        helper.getView(R.id.rl_button).setVisibility(View.GONE);
                        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.rl_button).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_status).setVisibility(View.GONE);
                        // Confirm and ignore clicks are registered only when the buttons are
                        // visible, that is, for type 2 items not yet ignored.
                        helper.addOnClickListener(R.id.btn_confirm);
                        helper.addOnClickListener(R.id.btn_ignore);
                    }
                    break;
            }
            // Every bound row, whatever its type, reports taps on its main container to the
            // child-click listener.
            helper.addOnClickListener(R.id.message_main);
        }
    }
}

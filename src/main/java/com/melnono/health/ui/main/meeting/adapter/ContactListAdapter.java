/*
 * Shows contacts with a name and a masked ID number. Taps on the row body and on its edit button
 * are reported through BaseQuickAdapter's child-click mechanism.
 */
package com.melnono.health.ui.main.meeting.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.ContactBean;
import com.melnono.health.util.StringUtils;

import java.util.List;

public class ContactListAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public ContactListAdapter(@Nullable List<ContactBean> data) {
        super(R.layout.recyclerview_item_contact_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactBean item) {
        bindContact(holder, item);
    }

    protected void bindContact(BaseViewHolder holder, ContactBean contact) {
        // Both branches set the divider because rows are recycled; the last row is found by
        // comparing the adapter position with getItemCount() - 1.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            //列表最后一个item不显示底部线
            holder.setVisible(R.id.line, false);
        }
        else {
            //非列表最后一个item显示底部线
            holder.setVisible(R.id.line, true);
        }

        holder.setText(R.id.tv_contact_name, contact.name);

        // The ID number is masked by StringUtils.maskMiddle with 4, 4 and "*" before it is shown.
        String id = "身份证：" + (StringUtils.maskMiddle(4, 4, contact.idNumber, "*"));
        holder.setText(R.id.tv_id, id);

        holder.addOnClickListener(R.id.ll_main);
        // Registering both views lets the host tell a row tap from an edit tap by the clicked
        // view's id.
        holder.addOnClickListener(R.id.btn_edit);
    }
}

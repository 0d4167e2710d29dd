/*
 * Lists meeting attachments by their original file name, one row for each FileBean.
 */
package com.melnono.health.ui.main.meeting.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.FileBean;

import java.util.List;

public class MeetingFileListAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    public MeetingFileListAdapter(@Nullable List<FileBean> data) {
        super(R.layout.recyclerview_item_meeting_file_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileBean item) {
        bindFile(holder, item);
    }

    protected void bindFile(BaseViewHolder holder, FileBean file) {
        holder.setText(R.id.tv_file_name,file.oriFileName);
        // The row container is registered as a child-click view, so taps go to the host's item
        // child click listener.
        holder.addOnClickListener(R.id.ly_main);
    }
}

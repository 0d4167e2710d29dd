package com.melnono.health.widget.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cells of the meeting section picker: each section key shown under its name; a tap on the cell is
 * a child click.
 */
public class MeetingTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("introduction", "会议简介");
        NAMES.put("notification", "会议通知");
        NAMES.put("schedule", "会议日程");
        NAMES.put("guests", "会议嘉宾");
        NAMES.put("poster", "Poster专区");
        NAMES.put("traffic", "会议交通");
        NAMES.put("attachment", "会议附件");
    }

    public MeetingTypeAdapter(List<String> data) {
        super(R.layout.recyclerview_item_meeting_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, NAMES.get(item));
        helper.addOnClickListener(R.id.tv_name);
    }
}

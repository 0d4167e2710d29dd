/*
 * Renders each string item as an HTML fragment in the row's WebView, prefixed with a viewport tag
 * and a small stylesheet.
 */
package com.melnono.health.ui.main.meeting.adapter;

import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;

import java.util.List;

public class MeetingDetailViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MeetingDetailViewAdapter(@Nullable List<String> data) {
        super(R.layout.recyclerview_item_meeting_detail_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindHtml(holder, item);
    }

    protected void bindHtml(BaseViewHolder holder, String html) {

        WebView webView = holder.getView(R.id.web);
        // A wide viewport combined with overview mode lays the page out at its viewport width and
        // zooms it out to fit the view.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The prefix sets the page width to the device width and turns off user scaling. Its
        // stylesheet removes default margins, breaks long words anywhere and limits images to the
        // view width.
        webView.loadDataWithBaseURL(null, "<header><meta name='viewport' content='width=device-width," +
                " initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;word-break: break-all;}img{max-width: " +
                "100%;}</style></header>" + html, "text/html", "UTF-8", null);


    }
}

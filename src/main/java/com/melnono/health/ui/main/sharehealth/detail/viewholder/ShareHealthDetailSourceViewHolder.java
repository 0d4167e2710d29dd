/*
 * Holds the detail row for a share-health item and fills its title, summary and WebView body from
 * that item; its views are injected through the matching _ViewBinding class.
 */
package com.melnono.health.ui.main.sharehealth.detail.viewholder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.zzhoujay.html.a_2;

public class ShareHealthDetailSourceViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.web)
    WebView web;

    public ShareHealthDetailSourceViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(ShareHealthListBean data) {
        if(data != null) {
            tvTitle.setText(data.title);
            tvSummary.setText(data.summary);
            a_2.a(data.content);
            // With a null base URL, relative links in the HTML have no site to resolve against;
            // the content is passed to the WebView as UTF-8 text/html.
            web.loadDataWithBaseURL(null, data.content, "text/html", "UTF-8", null);
        }
    }
}

package com.melnono.health.ui.main.account.minecertificate;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.CredentialBean;
import com.melnono.health.util.ImageLoader;

import java.util.List;

/**
 * Binds each CredentialBean to one recyclerview_item_mine_certificate row.
 */
public class MyCertificateAdapter extends BaseQuickAdapter<CredentialBean, BaseViewHolder> {

    public MyCertificateAdapter(@Nullable List<CredentialBean> data) {
        super(R.layout.recyclerview_item_mine_certificate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CredentialBean item) {
        convertCertificate(helper, item);
    }

    /**
     * item.meeting must be non-null because it is read twice. When contacts is null, tv_contact is
     * cleared.
     */
    protected void convertCertificate(BaseViewHolder helper, CredentialBean item) {
        helper.setText(R.id.tv_title, item.meeting.theme);
        if (item.contacts != null)
            helper.setText(R.id.tv_contact, "参与者：" + item.contacts.name);
        else
            helper.setText(R.id.tv_contact, "");
        helper.setText(R.id.tv_author, "时间：" + item.meeting.startTime);
        // Makes rl_health_main report item-child clicks, which the activity's
        // OnItemChildClickListener relies on.
        helper.addOnClickListener(R.id.rl_health_main);
        // The image is loaded only for a non-empty credential; otherwise the row's image view
        // shows the default icon.
        if (item.credential != null && !TextUtils.isEmpty(item.credential))
            ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), item.credential, 5, helper.getView(R.id.iv_health_logo), R.mipmap.ico_home_nor);
        else
            ImageLoader.showDefault(helper.getView(R.id.iv_health_logo), R.mipmap.ico_home_nor);

    }
}

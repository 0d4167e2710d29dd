/*
 * Binds each AgreementBean into one row of the given layout, showing only its name.
 */
package com.melnono.health.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.AgreementBean;

import java.util.List;

/**
 * The agreements named in the safe-tips dialog, one link each.
 */
public class RegisterProtocolAdapter extends BaseQuickAdapter<AgreementBean, BaseViewHolder> {

    /**
     * The layout must contain a view with the id tv_name, because convert writes into it.
     */
    public RegisterProtocolAdapter(int layoutResId, List<AgreementBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementBean item) {
        // Nothing but the name is shown, and the row gets no click of its own here.
        helper.setText(R.id.tv_name, item.name);
    }
}

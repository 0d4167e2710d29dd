/*
 * Shows the host name and picture of a live broadcast that is passed in as a serialized LiveBean.
 * newInstance stores the bean under "LiveBean", and onActivityCreated reads it back and fills the
 * views. There is no presenter, so everything shown comes from the arguments.
 */
package com.melnono.health.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.LiveBean;
import com.melnono.health.util.ImageLoader;

/**
 * 直播专注
 */

public class LiveFocusFragment extends BaseFragment {
    private LiveBean liveBean;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.tv_host_name)
    TextView tvHostName;

    @BindView(R.id.tv_host_address)
    TextView tvaddress;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.btn_like)
    TextView btnLike;

    public static LiveFocusFragment newInstance(LiveBean liveBean) {
        Bundle args = new Bundle();
        // putSerializable requires LiveBean to be Serializable. The "LiveBean" key must match the
        // one read in onActivityCreated.
        args.putSerializable("LiveBean", liveBean);
        LiveFocusFragment fragment = new LiveFocusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_focus;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A null presenter: this screen makes no requests and only shows the bean it was given.
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveBean = (LiveBean) bundle.getSerializable("LiveBean");
        }
        // With no arguments or no bean, the views keep the content from the layout.
        if (liveBean != null) {
            // The picture is center-cropped into ivPhoto, and the loader gets the application
            // instance from TApplication as its context.
            ImageLoader.loadCenterCrop(TApplication.getInstance(), liveBean.pictureUrl, ivPhoto);
            tvHostName.setText(liveBean.host);
            tvaddress.setText("地址: " );
        }
    }
}

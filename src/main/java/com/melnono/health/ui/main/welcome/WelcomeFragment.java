/*
 * Shows one full-screen welcome image, chosen by a page number passed through newInstance;
 * WelcomeActivity creates four of these, numbered 1 to 4. The number travels in the fragment's
 * argument Bundle and is read back in onActivityCreated to pick the picture.
 */
package com.melnono.health.ui.main.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;

public class WelcomeFragment extends BaseFragment {
    private int viewType;
    private static String viewTypeKey = "view_type";
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    /**
     * The number is stored as an argument rather than a field so it survives the fragment being
     * recreated by the system.
     */
    public static WelcomeFragment newInstance(int viewType) {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(WelcomeFragment.viewTypeKey, viewType);
        welcomeFragment.setArguments(bundle);
        return welcomeFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0. Null arguments also leave viewType at 0, and 0 or any
            // number outside 1 to 4 matches no case, leaving mIvBg as the layout sets it.
            viewType = arguments.getInt(viewTypeKey,0);
        }
        switch (viewType) {
            case 1:
                mIvBg.setImageResource(R.mipmap.img_1);
                break;
            case 2:
                mIvBg.setImageResource(R.mipmap.img_2);
                break;
            case 3:
                mIvBg.setImageResource(R.mipmap.img_3);
                break;
            case 4:
                mIvBg.setImageResource(R.mipmap.img_4);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}

/*
 * Fills the header row from a UserBean: avatar, nickname and masked phone when a user is present,
 * or a login prompt when the user is null. Every click handler casts context to BaseActivity, so
 * the holder must be built with a BaseActivity. bindUser runs on each bind from MineAdapter and
 * sets the listeners again each time.
 */
package com.melnono.health.ui.main.mine.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.UserBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.account.accountinfo.AccountInfoActivity;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.util.StringUtils;
import com.melnono.health.widget.view.CircleImageView;

/**
 * 头部 ：个人信息
 */
public class MineHeadViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.iv_setting)
    ImageView btnSetting;
    @BindView(R.id.iv_edit)
    ImageView btnEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_user_avater)
    CircleImageView ivAccountPicture;
    @BindView(R.id.ly_user)
    LinearLayout mLyUser;

    /**
     * Must be a BaseActivity, since every click handler casts it.
     */
    Context context;

    public MineHeadViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public void bindUser(UserBean user) {
        if (user != null) {
            // A null or empty avatar falls back to the default head image; otherwise the URL is
            // loaded center-cropped through the application context.
            if (user.avatar != null && !TextUtils.isEmpty(user.avatar)) {
                ImageLoader.loadCenterCrop(TApplication.getInstance(), user.avatar, ivAccountPicture);
            } else {
                ivAccountPicture.setImageResource(R.mipmap.ico_head_lawyer_no);
            }
            tvNickName.setText(user.nickname);
            // The phone is shown through StringUtils.maskMiddle with 3, 4 and "*" instead of the
            // raw number.
            tvPhone.setText(StringUtils.maskMiddle(3, 4, user.mobile, "*"));
        } else {
            // This listener is set only for a null user and nothing here removes it when a user is
            // bound later, so it stays on a recycled view.
            mLyUser.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    ((BaseActivity) context).checkLoginOrRedirect();
                }
            });
            tvNickName.setText("登录/注册");
            tvPhone.setText("登录护健康，健康生活");
        }

        btnSetting.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
        });

        btnEdit.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opens account info only when checkLoginOrRedirect returns true; a false result
                // leaves the redirect to that method.
                if (((BaseActivity) context).checkLoginOrRedirect()) {
                    ((BaseActivity) context).navigateTo(AccountInfoActivity.class);
                }
            }
        });
    }
}

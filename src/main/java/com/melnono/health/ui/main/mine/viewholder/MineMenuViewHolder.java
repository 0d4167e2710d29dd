/*
 * Wires the menu row's entries to account screens through the host BaseActivity. Eight of the ten
 * entries first call checkLoginOrRedirect and open their screen only when it returns true;
 * settings opens without that check and the main entry only shows a toast. MineAdapter calls
 * bindClickListeners on every bind, and setOnClickListener replaces the old listener, so repeated
 * binds do not stack handlers.
 */
package com.melnono.health.ui.main.mine.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.account.favorite.MyFavoriteActivity;
import com.melnono.health.ui.main.account.minecertificate.MyCertificateActivity;
import com.melnono.health.ui.main.account.minehospital.MyHospitalActivity;
import com.melnono.health.ui.main.account.mineinvoice.MyInvoiceListActivity;
import com.melnono.health.ui.main.account.minemeeting.MyMeetingListActivity;
import com.melnono.health.ui.main.account.minestudy.MyStudyListActivity;
import com.melnono.health.ui.main.account.recharge.RechargeActivity;
import com.melnono.health.ui.main.account.setting.SettingActivity;
import com.melnono.health.ui.main.order.OrderListActivity;

/**
 * 菜单
 */
public class MineMenuViewHolder extends BaseViewHolder {

    @BindView(R.id.btn_account)
    TextView btnAccount;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.btn_mine_lesson)
    TextView btnMineLesson;
    @BindView(R.id.btn_mine_meeting)
    TextView btnMineMeeting;
    /**
     * Bound to R.id.main; unlike the others it is a LinearLayout, not a TextView.
     */
    @BindView(R.id.main)
    LinearLayout brnMain;
    @BindView(R.id.btn_setting)
    TextView btnSetting;
    @BindView(R.id.btn_collect)
    TextView btnCollect;
    @BindView(R.id.btn_my_hospital)
    TextView btnMyHospital;
    @BindView(R.id.btn_certificate)
    TextView btnCertificate;
    @BindView(R.id.btn_invoice)
    TextView btnInvoice;

    /**
     * Must be a BaseActivity, since every handler casts it.
     */
    Context context;

    public MineMenuViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public void bindClickListeners() {
        // Opens RechargeActivity; when checkLoginOrRedirect returns false nothing is opened here.
        btnAccount.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (((BaseActivity) context).checkLoginOrRedirect())
                    ((BaseActivity) context).navigateTo(RechargeActivity.class);
            }
        });

        // Order list, behind the same login check.
        btnOrder.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (((BaseActivity) context).checkLoginOrRedirect())
                    ((BaseActivity) context).navigateTo(OrderListActivity.class);
            }
        });

        // Opens MyStudyListActivity after the login check.
        btnMineLesson.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (((BaseActivity) context).checkLoginOrRedirect())
                    ((BaseActivity) context).navigateTo(MyStudyListActivity.class);
            }
        });

        // Opens MyMeetingListActivity after the login check.
        btnMineMeeting.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (((BaseActivity) context).checkLoginOrRedirect())
                    ((BaseActivity) context).navigateTo(MyMeetingListActivity.class);
            }
        });

        // Shows a toast only, with no login check and no navigation.
        brnMain.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ((BaseActivity) context).showToast("正在建设中，敬请期待");
            }
        });

        // The one entry that navigates without a login check, so settings is reachable when logged
        // out.
        btnSetting.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ((BaseActivity) context).navigateTo(SettingActivity.class);
            }
        });

        // Favorites, behind the login check.
        btnCollect.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (((BaseActivity) context).checkLoginOrRedirect())
                    ((BaseActivity) context).navigateTo(MyFavoriteActivity.class);
            }
        });

        // Opens MyHospitalActivity after the login check.
        btnMyHospital.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (((BaseActivity) context).checkLoginOrRedirect())
                    ((BaseActivity) context).navigateTo(MyHospitalActivity.class);
            }
        });

        // Certificates, behind the login check.
        btnCertificate.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (((BaseActivity) context).checkLoginOrRedirect())
                    ((BaseActivity) context).navigateTo(MyCertificateActivity.class);
            }
        });

        // Invoice list, behind the login check.
        btnInvoice.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (((BaseActivity) context).checkLoginOrRedirect())
                    ((BaseActivity) context).navigateTo(MyInvoiceListActivity.class);
            }
        });
    }
}

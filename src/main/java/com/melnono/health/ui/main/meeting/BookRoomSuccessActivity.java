/*
 * Shows the confirmation screen after a room booking and offers two ways out: back to the main
 * screen or on to the order list. Both buttons get SingleClickListener handlers in initViews. Each
 * handler closes this screen after navigating, so pressing back from the next screen does not
 * return here. There is no presenter, because createPresenter returns null.
 */
package com.melnono.health.ui.main.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.order.OrderListActivity;

/**
 * 预定成功
 */
public class BookRoomSuccessActivity extends BaseActivity {
    @BindView(R.id.btn_home)
    TextView btnHome;
    @BindView(R.id.btn_order)
    TextView btnOrder;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_room_success;
    }

    @Override
    protected void initViews() {
        btnHome.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP closes whatever activities sit above an existing
                // MainActivity in the task instead of stacking another main screen on top, and
                // finish then removes this screen too.
                navigateWithFlags(MainActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            }
        });
        btnOrder.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                navigateTo(OrderListActivity.class);
                finish();
            }
        });
    }
}

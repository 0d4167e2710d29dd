/*
 * Loads a hospital record through MyHospitalPresenter and uses its myHospitalType to choose what
 * fl_main shows: MyHospitalFragment for that hospital or HospitaListFragment. Both fragments sit
 * in the same container; each is created on first use and then only hidden and shown. The
 * toolbar's right text view opens InvitedUserActivity. openAccountInfo starts AccountInfoActivity
 * for a result, and a returned result code of 202 triggers a new loadHospital and so another
 * showHospital pass.
 */
package com.melnono.health.ui.main.account.minehospital;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.account.accountinfo.AccountInfoActivity;
import com.melnono.health.ui.main.account.minehospital.fragment.HospitaListFragment;
import com.melnono.health.ui.main.account.minehospital.fragment.MyHospitalFragment;

public class MyHospitalActivity extends BaseActivity implements MyHospitalView {

    /**
     * Selectors for showFragment, not view ids; they only pick a switch branch.
     */
    private final int TYPE_MY_HOSPITAL = 0;
    private final int TYPE_HOSPITAL_LIST = 1;

    HospitaListFragment hospitalListFragment;
    MyHospitalFragment hospitalFragment;
    HospitalBean hospital;
    @BindView(R.id.fl_main)
    FrameLayout mFlMain;
    @BindView(R.id.tv_toolbar_right)
    TextView tvInvited;

    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected MyHospitalPresenter createPresenter() {
        return new MyHospitalPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("所属医院");
        if (presenter != null) {
            ((MyHospitalPresenter) presenter).loadHospital();
        }
        tvInvited.setText("邀请用户加入");
        tvInvited.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                navigateTo(InvitedUserActivity.class);
            }
        });
    }

    @Override
    public void showHospital(HospitalBean hospital) {
        if (hospital != null) {
            this.hospital = hospital;
            // Types 1 and 3 show the single-hospital fragment and reveal the invite link; any
            // other value shows the list. This method never hides the link, so on other types it
            // keeps whatever visibility it already had.
            if (hospital.myHospitalType == 1 || hospital.myHospitalType == 3) {
                showFragment(TYPE_MY_HOSPITAL);
                tvInvited.setVisibility(View.VISIBLE);
            } else {
                showFragment(TYPE_HOSPITAL_LIST);
            }
        }
    }

    private void showFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both fragments are hidden first so that only the selected one is visible after commit,
        // since both live in the same container.
        hideFragments(transaction);
        switch (type) {
            case TYPE_MY_HOSPITAL:
                if (hospitalFragment != null) {
                    transaction.show(hospitalFragment);
                } else {
                    // The fragment is built from the hospital stored in showHospital. Once it
                    // exists it is only shown, so a later reload does not pass the new hospital
                    // into it.
                    hospitalFragment = MyHospitalFragment.newInstance(hospital);
                    transaction.add(R.id.fl_main, hospitalFragment);
                }
                break;
            case TYPE_HOSPITAL_LIST:
                if (hospitalListFragment != null) {
                    transaction.show(hospitalListFragment);
                } else {
                    hospitalListFragment = HospitaListFragment.newInstance();
                    transaction.add(R.id.fl_main, hospitalListFragment);
                }
                break;

        }
        // commitAllowingStateLoss lets this run even after the activity state was saved, as when a
        // network response arrives late. The transaction may then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (hospitalFragment != null)
            transaction.hide(hospitalFragment);
        if (hospitalListFragment != null)
            transaction.hide(hospitalListFragment);
    }

    /**
     * Passes the hospital id and name plus pushType 1 to AccountInfoActivity and waits for a
     * result under request code 202.
     */
    public void openAccountInfo(String hospitalId, String hospitalName) {
        Intent i = new Intent(MyHospitalActivity.this, AccountInfoActivity.class);
        i.putExtra("HospitalId", hospitalId);
        i.putExtra("pushType", 1);
        i.putExtra("hospitalName", hospitalName);
        startActivityForResult(i, 202);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so any returned result code of 202 reloads
        // the hospital.
        if (resultCode == 202) {
            ((MyHospitalPresenter) presenter).loadHospital();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_hospital;
    }

}

/*
 * Lets the user type a value into an edit field and send it as an invitation through
 * InviteUserPresenter, then reports the outcome as toasts. The click handler passes the field text
 * to inviteUser. The presenter answers through showInviteResult or showMessage. showMessage shows
 * the text both through the base class and as a toast.
 */
package com.melnono.health.ui.main.account.minehospital;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.account.minehospital.presenter.InviteUserPresenter;
import com.melnono.health.ui.main.account.minehospital.view.InviteUserView;

public class InvitedUserActivity extends BaseActivity implements InviteUserView {

    @BindView(R.id.ed_invited)
    EditText edInvited;

    @BindView(R.id.btn_invited)
    TextView btnInvited;

    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected InviteUserPresenter createPresenter() {
        return new InviteUserPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("邀请用户加入");
        btnInvited.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The text is passed exactly as typed, untrimmed and possibly empty; nothing is
                // checked here.
                String invitedNumber = edInvited.getText().toString();
                ((InviteUserPresenter) presenter).inviteUser(invitedNumber);
            }
        });

    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        showToast(message);
    }


    @Override
    public void showInviteResult(BaseCommonBean baseCommonBean) {
        // The toast text is fixed; the returned bean is not inspected.
        showToast("邀请成功");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited;
    }

}

/*
 * Screen that asks for a single phone number and returns it to the caller. On confirm, the text
 * must be non-empty and must pass RegexValidator.isPhoneNumber. A valid number goes back in the
 * "phone" extra with result code 201, and the screen closes.
 */
package com.melnono.health.ui.main.meeting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.util.RegexValidator;

public class AddContactPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contact_phone;
    }

    @BindView(R.id.ed_phone)
    EditText edPhone;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @Override
    protected void initViews() {
        initToolbar("联系电话");

        btnConfirm.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String phone  = edPhone.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    showToast("请填写联系电话");
                    return;
                }
                if (!RegexValidator.isPhoneNumber(phone)) {
                    showToast("联系电话格式不正确");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("phone",phone);
                // ApplyActivity matches this answer by its request code and ignores a result
                // without data, so leaving with back changes nothing there.
                setResult(201, intent);

                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter: the screen loads nothing and only validates locally.
        return null;
    }

}

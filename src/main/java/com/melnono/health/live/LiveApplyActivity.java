/*
 * Shows a confirmation screen for joining a live session, built from the LiveBean passed in the
 * intent under "LiveBean", and submits an order with questionnaire answers through
 * LiveOrderPresenter. initViews fills the header, inflates one input row per question, and keeps
 * answers and editTexts index-aligned with questionnaireList so submitAnswers can pair them by
 * position. The presenter reports back through the LiveActionView callbacks: showBalance,
 * showResult and showMessage. The balance is loaded at setup and again on every resume, so it is
 * refreshed after returning from the recharge screen.
 */
package com.melnono.health.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.presenter.LiveOrderPresenter;
import com.melnono.health.live.view.LiveActionView;
import com.melnono.health.model.AnswersBean;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.QuestionBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.account.recharge.RechargeActivity;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveApplyActivity extends BaseActivity implements LiveActionView {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_therm)
    TextView tvTherm;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private LiveBean liveBean;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.btn_join)
    TextView btnJoin;
    @BindView(R.id.tv_balanc)
    TextView tvBalanc;
    @BindView(R.id.btn_pay)
    TextView btnreChrag;
    /**
     * One input per question, in questionnaire order; index i here matches answers and
     * questionnaireList at index i.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private List<AnswersBean> answers = new ArrayList<>();

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Other methods cast the inherited presenter field to LiveOrderPresenter, so this must keep
     * returning that type.
     */
    protected LiveOrderPresenter createPresenter() {
        return new LiveOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_live_apply;
    }

    @Override
    protected void initViews() {
        initToolbar("确认信息");
        // When the extra is missing, the whole setup below is skipped: nothing is shown, no
        // listeners are set and no balance is loaded.
        liveBean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        if (liveBean != null) {
            ImageLoader.loadCenterCrop(this, liveBean.pictureUrl, ivCover);
            tvTherm.setText(liveBean.title);
            // The start time is stored in seconds and multiplied by 1000L to get milliseconds in
            // long arithmetic; for example, 1,600,000,000 s becomes 1,600,000,000,000 ms, which
            // would overflow int.
            tvTime.setText(DateUtil.formatTime(liveBean.beginTimeS * 1000L));
            if (liveBean.isFree)
                tvPrice.setText("免费");
            else tvPrice.setText("\u00a5" + liveBean.price);

            if (liveBean.questionnaireList != null && liveBean.questionnaireList.size() > 0) {
                mLayout.removeAllViews();
                editTexts.clear();
                for (int i = 0; i < liveBean.questionnaireList.size(); i++) {
                    QuestionBean questionBean = liveBean.questionnaireList.get(i);
                    View view = LayoutInflater.from(this).inflate(R.layout.view_inculd_questionnairelist, mLayout, false);
                    TextView tvTile = view.findViewById(R.id.tv_question);
                    EditText mEditText = view.findViewById(R.id.ed_qustion);
                    tvTile.setText(questionBean.title);
                    mEditText.setHint(questionBean.content);
                    // Each answer bean gets its question id now, and its text is filled in at
                    // submit time.
                    AnswersBean answersBean = new AnswersBean();
                    answersBean.questionnaireId = questionBean.id;
                    answers.add(answersBean);
                    editTexts.add(mEditText);
                    mLayout.addView(view);
                }
            }
            btnJoin.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Both the free and the paid branch submit answers the same way.
                    if (liveBean.isFree)
                        submitAnswers();
                    else submitAnswers();
                }
            });
            btnreChrag.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    navigateTo(RechargeActivity.class);
                }
            });

            ((LiveOrderPresenter) presenter).loadUserBalance();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance each time the screen is resumed.
        if (presenter != null)
            ((LiveOrderPresenter) presenter).loadUserBalance();
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        showToast(message);
    }

    /**
     * 提交答案
     */
    private void submitAnswers() {
        // An empty input to a required question stops submission with a toast and no order is
        // sent. Answers are written into the shared beans in place.
        for (int i = 0; i < editTexts.size(); i++) {
            EditText edit = editTexts.get(i);
            if (edit != null) {
                String str = edit.getText().toString();
                AnswersBean bean = answers.get(i);
                // Uses the same index to look up the question's required flag, relying on the
                // three lists being aligned.
                if (TextUtils.isEmpty(str) && liveBean.questionnaireList.get(i).isRequired) {
                    showToast("请填写相关信息");
                    return;
                }
                bean.answer = str;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        // The whole answers list is sent, including beans whose inputs were left empty.
        params.put("answersList", answers);
        params.put("liveId", liveBean.id);
        if (presenter != null)
            ((LiveOrderPresenter) presenter).createOrder(params);

    }

    @Override
    public void showResult(BaseCommonBean message) {
        // A null result is ignored; a non-null result confirms the subscription and closes the
        // screen.
        if (message != null) {
            showToast("直播订阅成功");
            finish();
        }
    }

    @Override
    public void showBalance(String money) {
        // The balance string is shown exactly as received, inside the label.
        tvBalanc.setText("(当前余额：" + money + ")");

    }
}

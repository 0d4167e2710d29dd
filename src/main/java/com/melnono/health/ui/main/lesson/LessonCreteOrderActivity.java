/*
 * Shows a checkout screen for the course passed in the intent, with the user's balance, an
 * optional invoice choice and a pay button. Paying sends the course id and any chosen invoice to
 * the presenter. On success the presenter fetches the course's chapters, and when the first has a
 * usable id, the screen broadcasts a purchase event locally, opens that chapter's detail screen
 * and closes. The balance is requested again on every resume, so coming back from the recharge
 * screen refreshes it.
 */
package com.melnono.health.ui.main.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.InvoiceBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.account.recharge.RechargeActivity;
import com.melnono.health.ui.main.lesson.presenter.CheckoutPresenter;
import com.melnono.health.ui.main.lesson.view.ChapterActionView;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.widget.dialog.InvoiceDialog;

import java.util.HashMap;
import java.util.List;

public class LessonCreteOrderActivity extends BaseActivity implements ChapterActionView {

  @BindView(R.id.iv_cover)    ImageView      ivCover;
  @BindView(R.id.tv_therm)    TextView       tvTherm;
  @BindView(R.id.tv_section)  TextView       tvSection;
  @BindView(R.id.tv_price)    TextView       tvPrice;
  @BindView(R.id.tv_balanc)   TextView       tvBalanc;
  @BindView(R.id.btn_order_pay)   TextView       btnPay;
  @BindView(R.id.btn_invoice)  RelativeLayout btnInvoice;
  @BindView(R.id.tv_invoice)  TextView       tvInvoice;
  @BindView(R.id.btn_pay)     TextView       btnreChrag;

  /**
   * Read once in initViews from the "course" extra; if null the header stays blank and the pay
   * button sends nothing.
   */
  private CourseBean course;
  private InvoiceDialog invoiceDialog;
  /**
   * Null until the invoice dialog confirms one; submitOrder adds it to the request only when set.
   */
  private InvoiceBean invoice;

  @Override
  protected BasePresenter createPresenter() {
    // Delegates to createCheckoutPresenter, which a subclass can override to supply another
    // presenter.
    return createCheckoutPresenter();
  }

  protected CheckoutPresenter createCheckoutPresenter() {
    return new CheckoutPresenter(this);
  }

  @Override
  protected void onResume() {
    // Runs on each return to this screen, such as after recharging, so the balance label is
    // fetched again.
    super.onResume();
    if (presenter != null)
      ((CheckoutPresenter)presenter).loadBalance();
  }

  @Override
  protected void initViews() {
    initToolbar("订阅课程");
    course = (CourseBean)getIntent().getSerializableExtra("course");
    if (course != null) {
      ImageLoader.loadCenterCrop(this, course.getCoverImage(), ivCover);
      tvTherm.setText(course.getTitle());
      // For 12 sections and 300 subscriptions this builds "12节|300已订阅".
      tvSection.setText(course.getSectionCount() + "节|" + course.getSubscriptionCount() + "已订阅");
      if (course.isFree()) {
        tvPrice.setText("免费");
      } else {
        tvPrice.setText("¥" + course.getPrice());
      }
    }

    btnPay.setOnClickListener(new SingleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        submitOrder();
      }
    });

    btnInvoice.setOnClickListener(new SingleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        // A new dialog with an empty InvoiceBean is built on every click, so an earlier choice is
        // not prefilled.
        invoiceDialog = new InvoiceDialog().newInstance(new InvoiceBean());
        invoiceDialog.setOnInvoiceListener(new InvoiceDialog.OnInvoiceListener() {
          @Override
          public void onInvoiceConfirmed(InvoiceBean invoice) {
            if (invoice != null) {
              LessonCreteOrderActivity.this.invoice = invoice;
              // titleType 0 selects the first label; every other value selects the second.
              if (LessonCreteOrderActivity.this.invoice.titleType == 0) {
                tvInvoice.setText("个人电子发票");
              } else {
                tvInvoice.setText("企业电子发票");
              }
            }
          }

          @Override
          public void onInvoiceFailed(String message) {
            showToast(message);
          }
        });
        invoiceDialog.showDialog(getSupportFragmentManager());
      }
    });

    btnreChrag.setOnClickListener(new SingleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        navigateTo(RechargeActivity.class);
      }
    });

    ((CheckoutPresenter)presenter).loadBalance();
  }

  /**
   * The request always holds courseId and holds invoice only when one was chosen; without a course
   * nothing is sent.
   */
  private void submitOrder() {
    if (course == null) return;
    HashMap<String, Object> p = new HashMap<String, Object>();
    p.put("courseId", course.getCourseId());
    if (invoice != null) p.put("invoice", invoice);
    if (presenter != null)
      ((CheckoutPresenter) presenter).createOrder2(p);
  }

  @Override
  public void showCommonResult(BaseCommonBean bean) {
    showToast("课程订阅成功");
    ((CheckoutPresenter)presenter).loadCategories(course.getCourseId());
  }

  @Override
  public void showError(String error) {
    // The text received is shown inside the balance label, so "12.5" becomes "(当前余额：12.5)".
    tvBalanc.setText("(当前余额：" + error + ")");
  }

  @Override
  public void showChapters(List<ChaptersBean> chapters) {
    // Only the first chapter is used; a null or empty list leaves the user on this screen.
    if (chapters != null && chapters.size() > 0) {
      int chapterId = chapters.get(0).getId();
      // A negative id stops the flow: no broadcast and no navigation.
      if (chapterId > -1) {
        Intent intent = new Intent("action.ACTION_PAY_COURSE_SUCCESS");
        // Sent through the application-wide LocalBroadcastManager, so receivers registered
        // anywhere in the app hear of the purchase.
        LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);

        Bundle bundle = new Bundle();
        bundle.putInt("CourseId", course.getCourseId());
        bundle.putInt("ChapterId", chapterId);
        navigateWithExtras(LessonDetailActivity.class, bundle);
        // Finishing removes checkout from the back stack, so Back from the lesson does not return
        // here.
        finish();
      }
    }
  }

  @Override
  public void showMessage(String error) {
    // Besides the base handling, every message is also shown as a toast.
    super.showMessage(error);
    showToast(error);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_lesson_crete_order;
  }
}

/*
 * Binds the account-info screen's views into fields of an AccountInfoActivity and sends clicks
 * from fourteen of those views to the activity's single onViewClicked(View) handler. The
 * constructor looks up every view by id inside source, stores twenty of them into fields of the
 * target, and attaches a listener to each clickable one. It keeps its own reference to each
 * clickable view so that unbind can remove the listeners later. unbind is meant to run once, after
 * construction: it clears the target's fields, detaches every listener and drops the target, and a
 * second call throws.
 */
package com.melnono.health.ui.main.account.accountinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.CircleImageView;

/**
 * Typed on T rather than AccountInfoActivity itself, so a subclass of the activity can be passed
 * as the target and still have these fields filled.
 */
public class AccountInfoActivity_ViewBinding<T extends AccountInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind treats a null value as proof that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the thirteen below it are never read for their content; they exist only so
   * unbind can reach each clicked view again and set its listener to null.
   */
  private View viewAccountPicture;

  private View viewMale;

  private View viewBack;

  private View viewEducation;

  private View viewCardType;

  private View viewProvince;

  private View viewBaseYes;

  private View viewBaseNo;

  private View viewSave;

  private View viewNationality;

  private View viewBirthday;

  private View viewJob;

  private View viewPosition;

  private View viewTitle;

  /**
   * Must run on the UI thread, with target not yet bound. Each required lookup throws if its id is
   * missing from source, so a layout without any one of these views fails here instead of later
   * with a null field.
   */
  @UiThread
  public AccountInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: each lookup result is put here, then cast into the target
    // field where one exists, then stored in its own field before the next lookup overwrites it.
    View view;
    // The description string is only used in the lookup's error text, so it names the target field
    // that could not be filled.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'rlTitle'", TextView.class);
    // One lookup serves both the target field and the click listener, so the cast below and the
    // listener act on the same View object.
    view = Utils.findRequiredView(source, R.id.iv_account_picture, "field 'ivAccountPicture' and method 'onViewClicked'");
    target.ivAccountPicture = Utils.castView(view, R.id.iv_account_picture, "field 'ivAccountPicture'", CircleImageView.class);
    viewAccountPicture = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view through unchanged, so onViewClicked has to tell
        // the fourteen sources apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickName'", EditText.class);
    target.edRealName = Utils.findRequiredViewAsType(source, R.id.ed_realname, "field 'edRealName'", EditText.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    // Like the account picture, this view is both stored on the target, as a FrameLayout, and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_male, "field 'btnMale' and method 'onViewClicked'");
    target.btnMale = Utils.castView(view, R.id.btn_male, "field 'btnMale'", FrameLayout.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tvNation'", TextView.class);
    target.tvQualiFication = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'tvQualiFication'", TextView.class);
    target.tvCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'tvCertificateType'", TextView.class);
    target.edCertigicaateid = Utils.findRequiredViewAsType(source, R.id.ed_certificateid, "field 'edCertigicaateid'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
    target.tvProvinces = Utils.findRequiredViewAsType(source, R.id.tv_provinces, "field 'tvProvinces'", TextView.class);
    target.edUnit = Utils.findRequiredViewAsType(source, R.id.ed_organization, "field 'edUnit'", EditText.class);
    target.ivBaseYes = Utils.findRequiredViewAsType(source, R.id.iv_base_yes, "field 'ivBaseYes'", ImageView.class);
    target.ivBaseNo = Utils.findRequiredViewAsType(source, R.id.iv_base_no, "field 'ivBaseNo'", ImageView.class);
    target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    target.edDepartment = Utils.findRequiredViewAsType(source, R.id.ed_department, "field 'edDepartment'", EditText.class);
    target.tvPositionType = Utils.findRequiredViewAsType(source, R.id.tv_position_type, "field 'tvPositionType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitle'", TextView.class);
    // From here on the views are bound only for clicks; the target gets no field for them, so this
    // binding's own field is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_education, "method 'onViewClicked'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_type, "method 'onViewClicked'");
    viewCardType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_province, "method 'onViewClicked'");
    viewProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_base_yes, "method 'onViewClicked'");
    viewBaseYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_base_no, "method 'onViewClicked'");
    viewBaseNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nationality, "method 'onViewClicked'");
    viewNationality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_job, "method 'onViewClicked'");
    viewJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_position, "method 'onViewClicked'");
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title, "method 'onViewClicked'");
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields below are cleared through one reference before this.target
    // is set to null at the end.
    T target = this.target;
    // Calling unbind twice lands here, because the first call sets this.target to null as its last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.ivAccountPicture = null;
    target.edNickName = null;
    target.edRealName = null;
    target.tvMale = null;
    target.btnMale = null;
    target.tvBirthday = null;
    target.tvNation = null;
    target.tvQualiFication = null;
    target.tvCertificateType = null;
    target.edCertigicaateid = null;
    target.edEmail = null;
    target.tvProvinces = null;
    target.edUnit = null;
    target.ivBaseYes = null;
    target.ivBaseNo = null;
    target.tvJobType = null;
    target.edDepartment = null;
    target.tvPositionType = null;
    target.tvTitle = null;

    // Each listener captures the constructor's target, so a view that keeps its listener keeps the
    // activity reachable; setting it to null breaks that link before the view references are
    // dropped.
    viewAccountPicture.setOnClickListener(null);
    viewAccountPicture = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewCardType.setOnClickListener(null);
    viewCardType = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewBaseYes.setOnClickListener(null);
    viewBaseYes = null;
    viewBaseNo.setOnClickListener(null);
    viewBaseNo = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewNationality.setOnClickListener(null);
    viewNationality = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewJob.setOnClickListener(null);
    viewJob = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;

    // Cleared last so that the guard above only trips after a complete unbind.
    this.target = null;
  }
}

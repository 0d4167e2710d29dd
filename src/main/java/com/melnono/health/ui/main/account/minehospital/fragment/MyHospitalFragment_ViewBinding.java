/*
 * Connects MyHospitalFragment's annotated fields and click handler to the views under a given root
 * view, and later clears them. The constructor looks up each view by id and fails when one is
 * missing or has the wrong type. It then hooks the four buttons to onViewClicked through
 * debouncing listeners, and unbind reverses all of this once. The button views are kept in fields
 * so that unbind can remove their listeners.
 */
package com.melnono.health.ui.main.account.minehospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

/**
 * Holds the fragment until unbind; the type parameter lets a subclass of MyHospitalFragment be
 * bound as well.
 */
public class MyHospitalFragment_ViewBinding<T extends MyHospitalFragment> implements Unbinder {
  protected T target;

  private View viewOccupation;

  private View viewDuties;

  private View viewProfessionalTitle;

  private View viewSave;

  /**
   * Writes straight into the fragment's fields, which is why those fields cannot be private.
   * source must contain every id below.
   */
  @UiThread
  public MyHospitalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'mRlStatus'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivlogo, "field 'ivLogo'", ImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalShortName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_short_name, "field 'tvHospitalShortName'", TextView.class);
    target.tvPrincipalsName = Utils.findRequiredViewAsType(source, R.id.tv_principals_name, "field 'tvPrincipalsName'", TextView.class);
    target.edAdministrative = Utils.findRequiredViewAsType(source, R.id.ed_administrative, "field 'edAdministrative'", EditText.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvDuties = Utils.findRequiredViewAsType(source, R.id.tv_duties, "field 'tvDuties'", TextView.class);
    target.tvProfessionaltitle = Utils.findRequiredViewAsType(source, R.id.tv_professionaltitle, "field 'tvProfessionaltitle'", TextView.class);
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a fast double tap does not call onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.btn_occupation, "method 'onViewClicked'");
    viewOccupation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_duties, "method 'onViewClicked'");
    viewDuties = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_professionaltitle, "method 'onViewClicked'");
    viewProfessionalTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clearing the fields and listeners drops the references between the fragment and its old views.
   * A second call throws because target is already null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlStatus = null;
    target.ivLogo = null;
    target.tvHospitalName = null;
    target.tvHospitalShortName = null;
    target.tvPrincipalsName = null;
    target.edAdministrative = null;
    target.tvOccupation = null;
    target.tvDuties = null;
    target.tvProfessionaltitle = null;

    viewOccupation.setOnClickListener(null);
    viewOccupation = null;
    viewDuties.setOnClickListener(null);
    viewDuties = null;
    viewProfessionalTitle.setOnClickListener(null);
    viewProfessionalTitle = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}

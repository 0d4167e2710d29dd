/*
 * Wires an InvoiceDialog to its inflated layout. The constructor looks up each required child of
 * the source view by id, stores it in the dialog's fields, and attaches debounced click listeners
 * that all forward to target.onViewClicked, which tells the taps apart by view id. unbind reverses
 * this: it clears the dialog's fields and the listeners, then drops the target, and it may run
 * only once per binding. The five clickable views are kept in private fields only so that unbind
 * can detach their listeners.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class InvoiceDialog_ViewBinding<T extends InvoiceDialog> implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  private View viewBtnPerson;

  private View viewBlockView;

  private View viewBtnCompany;

  private View viewBtnClose;

  private View viewBtnConfirm;

  @UiThread
  public InvoiceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
    target.lyCompany = Utils.findRequiredViewAsType(source, R.id.ly_company, "field 'lyCompany'", LinearLayout.class);
    // btn_person is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'btnPerson' and method 'onViewClicked'");
    target.btnPerson = Utils.castView(view, R.id.btn_person, "field 'btnPerson'", TextView.class);
    viewBtnPerson = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // on the main thread, so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_company, "field 'btnCompany' and method 'onViewClicked'");
    target.btnCompany = Utils.castView(view, R.id.btn_company, "field 'btnCompany'", TextView.class);
    viewBtnCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPersonName = Utils.findRequiredViewAsType(source, R.id.ed_person_name, "field 'edPersonName'", EditText.class);
    target.edPersonPhone = Utils.findRequiredViewAsType(source, R.id.ed_person_phone, "field 'edPersonPhone'", EditText.class);
    target.edPersonEmail = Utils.findRequiredViewAsType(source, R.id.ed_person_email, "field 'edPersonEmail'", EditText.class);
    target.edCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'edCompanyName'", EditText.class);
    target.edCompanyCode = Utils.findRequiredViewAsType(source, R.id.ed_company_code, "field 'edCompanyCode'", EditText.class);
    target.edCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ed_company_address, "field 'edCompanyAddress'", EditText.class);
    target.edCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ed_company_phone, "field 'edCompanyPhone'", EditText.class);
    target.edBank = Utils.findRequiredViewAsType(source, R.id.ed_bank, "field 'edBank'", EditText.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    // block_view, btn_close and btn_confirm are bound for clicks only; the dialog has no fields
    // for them, so only this binding holds references to them.
    view = Utils.findRequiredView(source, R.id.block_view, "method 'onViewClicked'");
    viewBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the dialog's fields lets the views be collected once its view is gone, even if the
    // dialog object lives on.
    target.lyPerson = null;
    target.lyCompany = null;
    target.btnPerson = null;
    target.btnCompany = null;
    target.edPersonName = null;
    target.edPersonPhone = null;
    target.edPersonEmail = null;
    target.edCompanyName = null;
    target.edCompanyCode = null;
    target.edCompanyAddress = null;
    target.edCompanyPhone = null;
    target.edBank = null;
    target.edAccount = null;

    // Listeners are removed before the references are dropped, so a stale view cannot call back
    // into a dialog whose fields are already null.
    viewBtnPerson.setOnClickListener(null);
    viewBtnPerson = null;
    viewBtnCompany.setOnClickListener(null);
    viewBtnCompany = null;
    viewBlockView.setOnClickListener(null);
    viewBlockView = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    // Clearing target last is what marks the binding as spent for the check above.
    this.target = null;
  }
}

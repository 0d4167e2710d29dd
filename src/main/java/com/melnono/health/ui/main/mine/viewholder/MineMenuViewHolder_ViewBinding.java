/*
 * Assigns the ten menu views of a MineMenuViewHolder from its item view by resource id and nulls
 * each on unbind. findRequiredViewAsType throws if any id is missing or has a different view type,
 * so the menu layout must contain all ten with matching types. Assignment order here differs from
 * the field order in the holder but has no effect, since each view is looked up separately.
 */
package com.melnono.health.ui.main.mine.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class MineMenuViewHolder_ViewBinding<T extends MineMenuViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineMenuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.btnAccount = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'btnAccount'", TextView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", TextView.class);
    // The only LinearLayout among the ten; a layout where R.id.main is another view type fails
    // here.
    target.brnMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'brnMain'", LinearLayout.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", TextView.class);
    target.btnMineLesson = Utils.findRequiredViewAsType(source, R.id.btn_mine_lesson, "field 'btnMineLesson'", TextView.class);
    target.btnMineMeeting = Utils.findRequiredViewAsType(source, R.id.btn_mine_meeting, "field 'btnMineMeeting'", TextView.class);
    target.btnMyHospital = Utils.findRequiredViewAsType(source, R.id.btn_my_hospital, "field 'btnMyHospital'", TextView.class);
    target.btnCertificate = Utils.findRequiredViewAsType(source, R.id.btn_certificate, "field 'btnCertificate'", TextView.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btnInvoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view is nulled so the holder no longer references the item views after unbind.
    target.btnAccount = null;
    target.btnSetting = null;
    target.brnMain = null;
    target.btnCollect = null;
    target.btnOrder = null;
    target.btnMineLesson = null;
    target.btnMineMeeting = null;
    target.btnMyHospital = null;
    target.btnCertificate = null;
    target.btnInvoice = null;

    this.target = null;
  }
}

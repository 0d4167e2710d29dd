/*
 * Looks up the four menu buttons of a HomeMenuVIewHolder by id in the item view, stores them in
 * its fields, and clears all four on unbind.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class HomeMenuVIewHolder_ViewBinding<T extends HomeMenuVIewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeMenuVIewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not a LinearLayout, throws with
    // the quoted field name in the message.
    target.btnMeeting = Utils.findRequiredViewAsType(source, R.id.btn_meeting, "field 'btnMeeting'", LinearLayout.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", LinearLayout.class);
    target.btnLesson = Utils.findRequiredViewAsType(source, R.id.btn_lesson, "field 'btnLesson'", LinearLayout.class);
    target.btnJournal = Utils.findRequiredViewAsType(source, R.id.btn_journal, "field 'btnJournal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMeeting = null;
    target.btnLive = null;
    target.btnLesson = null;
    target.btnJournal = null;

    // Dropping the target reference marks this binding as spent, so any later unbind hits the
    // check above.
    this.target = null;
  }
}

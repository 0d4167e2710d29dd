/*
 * Assigns the six views of a MineHeadViewHolder from its item view by resource id and nulls each
 * on unbind. findRequiredViewAsType throws if any id is missing or has a different view type, so
 * the header layout must contain all six.
 */
package com.melnono.health.ui.main.mine.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.CircleImageView;

public class MineHeadViewHolder_ViewBinding<T extends MineHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'btnSetting'", ImageView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'btnEdit'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The avatar must be a CircleImageView in the layout, not a plain ImageView.
    target.ivAccountPicture = Utils.findRequiredViewAsType(source, R.id.iv_user_avater, "field 'ivAccountPicture'", CircleImageView.class);
    target.mLyUser = Utils.findRequiredViewAsType(source, R.id.ly_user, "field 'mLyUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickName = null;
    target.btnSetting = null;
    target.btnEdit = null;
    target.tvPhone = null;
    target.ivAccountPicture = null;
    target.mLyUser = null;

    this.target = null;
  }
}

/*
 * Connects SearchActivity's nine view fields and its three onViewClicked buttons to the inflated
 * layout, then undoes that in unbind. Each field lookup throws if the id is missing or the view
 * has another type. The back, search and delete buttons each get a debouncing listener that
 * forwards the clicked view to onViewClicked, which branches on its id. unbind nulls the fields,
 * detaches the three listeners and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.melnono.health.ui.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.LabelLineFeedLayout;
import com.melnono.health.widget.view.SwipeViewPager;
import com.melnono.health.widget.view.tablayout.TabLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity>
    implements Unbinder {
  protected T target;

  /**
   * The three button views are kept so unbind can remove their listeners.
   */
  private View viewSearchBack;

  private View viewSearch;

  private View viewDelete;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.mLlSearchHotTag = Utils.findRequiredViewAsType(source, R.id.ll_search_hot_tag, "field 'mLlSearchHotTag'", LabelLineFeedLayout.class);
    target.lySearchHint = Utils.findRequiredViewAsType(source, R.id.ly_search_hint, "field 'lySearchHint'", LinearLayout.class);
    target.scSearch = Utils.findRequiredViewAsType(source, R.id.scroll_search, "field 'scSearch'", ScrollView.class);
    target.RvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'RvSearchHistory'", RecyclerView.class);
    target.mFackSearchView = Utils.findRequiredViewAsType(source, R.id.rl_fack_search, "field 'mFackSearchView'", RelativeLayout.class);
    target.mTvSearchFack = Utils.findRequiredViewAsType(source, R.id.tv_fack_searchkey, "field 'mTvSearchFack'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", TabLayout.class);
    target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'mVpTab'", SwipeViewPager.class);
    // The description names the method, so a missing button is reported against onViewClicked
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onViewClicked'");
    viewSearchBack = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself on
    // the main thread; doClick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edSearch = null;
    target.mLlSearchHotTag = null;
    target.lySearchHint = null;
    target.scSearch = null;
    target.RvSearchHistory = null;
    target.mFackSearchView = null;
    target.mTvSearchFack = null;
    target.mTabLayout = null;
    target.mVpTab = null;

    // Removing the listeners stops the button views from keeping the activity reachable through
    // the captured target.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    // Clearing target last lets the null check at the start of unbind reject a second call.
    this.target = null;
  }
}

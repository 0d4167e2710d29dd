/*
 * Backs the magazine screen's list with at most two rows. Position 0 is a banner, and position 1,
 * present only when magazines is non-empty, is a menu row holding a three-column grid.
 * updateMagazines replaces the stored list and refreshes all rows, and binding then hands the
 * whole list to MenuViewHolder. That holder builds a MagazineGroupAdapter and opens an item's link
 * in WebViewActivity when its button is tapped. The constructor's Context is cast to BaseActivity
 * for that navigation.
 */
package com.melnono.health.ui.main.magazine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.MagazineBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MagazineAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MagazineBean> magazines = new ArrayList<>();

    public MagazineAdapter(Context context) {
        this.context = context;
    }

    public void updateMagazines(List<MagazineBean> magazines) {
        // Clear then addAll replaces rather than appends: two calls with 3 items leave 3, not 6.
        this.magazines.clear();
        this.magazines.addAll(magazines);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only yields 0 or 1, the two cases handled below.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMenuHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Type 0 inflates the banner layout, which has nothing to bind; type 1 inflates the menu
        // layout and gets the context its grid needs.
        switch (viewType) {

            case 0:
                viewHolder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_magazine_banner, parent, false));
                break;
            case 1:
                viewHolder = new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_magazine_menu, parent, false), context);
                break;
        }
        return viewHolder;
    }


    public void bindMenuHolder(@NonNull BaseViewHolder viewHolder, int position) {
        // Only menu rows take data; the banner row is left as inflated.
        if (viewHolder instanceof MenuViewHolder) {
            ((MenuViewHolder) viewHolder).bindMenus(magazines);
        }
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives 1 row, the banner only; 5 magazines give 2 rows, the second
        // showing all 5 in its grid.
        return magazines.size() > 0 ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner, and any later position, which can only be 1, is the menu.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Inner non-static class, so each instance needs an enclosing MagazineAdapter; its binding
     * class refers to it as MagazineAdapter.MenuViewHolder.
     */
    public class MenuViewHolder extends BaseViewHolder {
        @BindView(R.id.rv_magazine)
        RecyclerView rvMagazine;

        private MagazineGroupAdapter adapter;
        private Context context;
        /**
         * Copy read by the click handler; grid positions match it because the grid adapter is
         * built from the same list in the same call.
         */
        private List<MagazineBean> menuItems = new ArrayList<>();

        public MenuViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }


        public void bindMenus(List<MagazineBean> menus) {
            // An empty list leaves the row as it was.
            if (menus.size() > 0) {
                menuItems.clear();
                menuItems.addAll(menus);
                // A new grid adapter and layout manager on every bind, so rebinding after
                // updateMagazines replaces the grid's contents.
                adapter = new MagazineGroupAdapter(menus);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                rvMagazine.setLayoutManager(gridLayoutManager);
                rvMagazine.setAdapter(adapter);

                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // Only clicks on views registered by addOnClickListener in
                        // MagazineGroupAdapter reach here; the item's link goes to the web screen
                        // under key intent_url.
                        bundle.putString("intent_url", menuItems.get(position).link);
                        ((BaseActivity) context).navigateWithExtras(WebViewActivity.class, bundle);
                    }
                });
            }
        }
    }


    public class BannerViewHolder extends BaseViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

    }

}

/*
 * Backs the "mine" list with exactly two rows: row 0 is the user header and row 1 the menu.
 * setUser stores the user and redraws both rows. The RecyclerView callbacks delegate to
 * createItemHolder, which picks a holder by view type, and bindItemHolder, which picks the bind
 * call by holder class.
 */
package com.melnono.health.ui.main.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.UserBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.mine.viewholder.MineHeadViewHolder;
import com.melnono.health.ui.main.mine.viewholder.MineMenuViewHolder;
import com.melnono.health.util.ThrottleManager;

public class MineAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stays null until setUser runs; the header then binds null and shows its login prompt.
     */
    private UserBean user;
    protected ThrottleManager throttleManager;

    public MineAdapter(Context context){ this.context=context; throttleManager=new ThrottleManager(); }
    public void setUser(UserBean user){
        this.user=user;
        notifyDataSetChanged();
    }

    /**
     * The header gets the current user; the menu only has its click listeners set again, which
     * replaces those from any earlier bind.
     */
    public void bindItemHolder(@NonNull BaseViewHolder holder, int position) {
        if(holder instanceof MineHeadViewHolder){
            ((MineHeadViewHolder) holder).bindUser(user);
        }else if(holder instanceof MineMenuViewHolder){
            ((MineMenuViewHolder) holder).bindClickListeners();
        }
    }

    @NonNull
    public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 1, which getItemViewType never returns.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new MineHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_mine_head, parent, false),context);
                break;
            case 1:
                holder = new MineMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_mine_menu, parent, false),context);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the header type 0 and every other position to menu type 1; with two
        // items, position 1 is the menu.
        if (position==0) {
            return 0; //头部个人信息
        }else{
            return 1; //菜单
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows whether or not a user is set.
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

}

/*
 * A full-screen dialog that shows a list of strings in a three-column grid, reports the position
 * of the tapped item to a listener, and then closes. The strings come from the "types" argument
 * set by newInstance; onActivityCreated reads them and builds the grid. onStart then stretches the
 * window to fill the screen, pins it to the top and makes its background transparent. A tap on
 * block_view also closes the dialog.
 */
package com.melnono.health.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseDialog;
import com.melnono.health.widget.dialog.adapter.MeetingTypeAdapter;
import com.melnono.health.widget.itemdecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MeetingDialog extends BaseDialog {
    @BindView(R.id.rv_meeting)
    RecyclerView rvl;
    private MeetingTypeAdapter adapter;
    private ArrayList<String> typeList;
    /**
     * Optional; when it is null, a tapped item only closes the dialog.
     */
    private OnTypeSelectedListener itemClickListener;

    /**
     * Stores the list under "types"; onActivityCreated can read it back with getSerializable
     * because ArrayList is Serializable.
     */
    public MeetingDialog newInstance(ArrayList<String> types){
        MeetingDialog mDialog = new MeetingDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("types", types);
        mDialog.setArguments(args);
        return mDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            typeList = (ArrayList<String>) args.getSerializable("types");

        }
        setupRecyclerView(typeList);
    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        Window window = getDialog().getWindow();
        // Top gravity, MATCH_PARENT width and height, and zero decor padding together make the
        // window cover the whole screen; the transparent background lets only the layout's own
        // views show.
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    private void setupRecyclerView(List<String> typeList) {
        // An empty list leaves the grid with no adapter or layout manager, so nothing is shown.
        if (typeList.size() > 0){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(TApplication.getInstance(), 3);
            adapter = new MeetingTypeAdapter(typeList);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // The spacing decoration is added only once; without this check, each later call would
            // add the spacing again.
            if (rvl.getItemDecorationCount() == 0){
                rvl.addItemDecoration(new GridSpacingItemDecoration(TApplication.getInstance(), 3, 20, false));
            }

            rvl.setAdapter(adapter);
            rvl.setLayoutManager(gridLayoutManager);
            // Fires for child views the adapter registers for clicks, not for taps on the item as
            // a whole. position is the item's index in typeList; for example, the fifth string
            // gives 4.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (itemClickListener != null){
                        itemClickListener.onTypeSelected(position);
                    }
                    // The dialog closes after every selection, whether or not a listener is set.
                    dismiss();
                }
            });
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_meeting;
    }

    @Override
    public void showDialog(FragmentManager fm) {
        super.showDialog(fm);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    protected void initViews(View view) {

    }

    @OnClick(R.id.block_view)
    public void onViewClicked(View view) {
        // Only block_view is routed here, so a tap on it closes the dialog.
        switch (view.getId()){
            case R.id.block_view:
                dismiss();
                break;
        }
    }

    /**
     * Can be set before or after showing, because the click handler reads the field at tap time.
     */
    public void setItemClickListener(OnTypeSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnTypeSelectedListener{
        void onTypeSelected(int position);
    }
}

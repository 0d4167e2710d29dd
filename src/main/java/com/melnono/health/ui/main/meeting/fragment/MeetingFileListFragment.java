/*
 * Lists the files attached to a meeting and opens one when a child view in a row is tapped.
 * newInstance stores the list as a Serializable argument. onActivityCreated reads it back and
 * either shows the empty placeholder or builds the adapter from that same list. A tap first asks
 * for storage permission through StoragePermissionHelper, and its callback then starts
 * FileDisplayActivity with the tapped file's URL and original name.
 */
package com.melnono.health.ui.main.meeting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.FileBean;
import com.melnono.health.ui.fileopen.FileDisplayActivity;
import com.melnono.health.ui.main.meeting.adapter.MeetingFileListAdapter;
import com.melnono.health.util.StoragePermissionHelper;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingFileListFragment  extends BaseFragment {
    /**
     * Starts empty so the size check below still works when the fragment has no arguments; a list
     * read from the arguments replaces it.
     */
    private List<FileBean> files =new ArrayList<>();

    private MeetingFileListAdapter adapter;
    @BindView(R.id.rlv_file_list)
    ChildRecyclerView rvFile;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private StoragePermissionHelper fileOpener;

    public static MeetingFileListFragment newInstance(List<FileBean> fileList) {
        Bundle bundle = new Bundle();
        // The cast needs the caller's list to be Serializable, as ArrayList is; onActivityCreated
        // reads it back under the same key "files".
        bundle.putSerializable("files", (Serializable) fileList);
        MeetingFileListFragment fragment = new MeetingFileListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            files =(List<FileBean>)bundle.getSerializable("files");
        }
        // One helper serves every row; each tap replaces its listener before requesting
        // permission, so the callback acts on the file just tapped.
        fileOpener = new StoragePermissionHelper();
        if (files.size()==0){
            showEmptyView();
            mRlEmpty.setVisibility(View.VISIBLE);
        }else {
            adapter = new MeetingFileListAdapter(files);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            rvFile.setAdapter(adapter);


            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // NO_POSITION means the row has no adapter index, so there is no file to look
                    // up.
                    if (position != RecyclerView.NO_POSITION) {
                        // position indexes files directly because the adapter was built from this
                        // same list; final lets the permission callback capture the bean.
                        final FileBean fileBean = files.get(position);
                        /**
                         * 获取读写 sd card 的权限
                         */
                        fileOpener.setListener(new StoragePermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(boolean isSuc) {
                                FileDisplayActivity.start(getActivity(), fileBean.fileUrl, fileBean.oriFileName);
                            }

                        });
                        // Called after setListener so that the result of this request reaches the
                        // listener for this tap.
                        fileOpener.requestStoragePermission(getActivity());
                    }
                }
            });
        }

    }

    /**
     * Same placeholder as the detail fragment; the caller makes the container visible.
     */
    private void showEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("暂无内容");
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_file_list;
    }

    @Override
    public void showMessage(String data) {

    }
}

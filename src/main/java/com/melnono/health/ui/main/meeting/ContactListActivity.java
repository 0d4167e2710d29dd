/*
 * Lists the user's frequent meeting attendees and returns the one the user taps to the calling
 * screen as an activity result. ContactListPresenter loads the list and calls back showContacts,
 * which refills the list the adapter was built on. The list is loaded from initViews, from each
 * onResume and from the refresh layout's listener. Rows can either return a contact or open
 * AddContactActivity to edit it, and the add button opens that screen empty.
 */
package com.melnono.health.ui.main.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.ContactBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.meeting.adapter.ContactListAdapter;
import com.melnono.health.ui.main.meeting.presenter.ContactListPresenter;
import com.melnono.health.ui.main.meeting.view.ContactListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用参会人 activity
 */
public class ContactListActivity extends BaseActivity implements ContactListView {
    @BindView(R.id.btn_add_contact)
    TextView btnAddContact;
    @BindView(R.id.rlv_contact)
    RecyclerView rlvContact;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ContactListAdapter adapter;
    private List<ContactBean> contacts;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createContactListPresenter, which a subclass may override, but the casts
        // throughout this class need the result to be a ContactListPresenter.
        return createContactListPresenter();
    }
    protected ContactListPresenter createContactListPresenter() {
        return new ContactListPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initViews() {
        initToolbar("常用参会人");

        refreshLayout.a(false);
        contacts = new ArrayList<>();
        // The adapter keeps this same list instance, so showContacts must clear and refill it in
        // place; assigning a new list to contacts would leave the adapter showing the old one.
        adapter = new ContactListAdapter(contacts);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvContact.setAdapter(adapter);

        refreshLayout.a(new d() {
            @Override
            public void b(j refreshLayout) {
                ((ContactListPresenter) presenter).loadContactList();
            }

            @Override
            public void a(j refreshLayout) {
            }
        });

        ((ContactListPresenter) presenter).loadContactList();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // 选中联系人
                    case R.id.ll_main:
                        // The tapped contact goes back under the key Contact with result code 202,
                        // so the caller must check that code and key to read it.
                        ContactBean contactBean = contacts.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("Contact", contactBean);
                        setResult(202, intent);
                        finish();
                        ContactListActivity.this.adapter.notifyDataSetChanged();
                        break;
                    // 编辑入口
                    case R.id.btn_edit:
                        // Editing reuses AddContactActivity, passing the contact under the same
                        // Contact key, and onResume reloads the list when the user comes back.
                        contactBean = contacts.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Contact", contactBean);
                        navigateWithExtras(AddContactActivity.class, bundle);
                        break;
                }
            }
        });
        btnAddContact.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                navigateTo(AddContactActivity.class);
            }
        });
    }
    @Override
    protected void onResume() {
        // Reloads on every resume so that contacts added or edited on AddContactActivity appear on
        // return; the null check skips the load if no presenter was created.
        super.onResume();
        // 获取常用参会人列表
        if (presenter != null) {
            ((ContactListPresenter) presenter).loadContactList();
        }
    }
    @Override
    public void showContacts(List<ContactBean> contacts) {
        // The shared list is cleared before refilling, so a null or empty result leaves the screen
        // with no rows rather than the previous ones.
        refreshLayout.g();
        this.contacts.clear();
        if (contacts != null && contacts.size() > 0) {
            // Only element 0 gets isSelect set to true, directly on the object passed in. For a
            // result of three contacts, the second and third keep whatever flag they arrived with.
            contacts.get(0).isSelect = true;
            this.contacts.addAll(contacts);
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows and edits the admins of the organisation named by the "orgid" extra. getGroupUsers fetches
 * the member list and keeps only members other than the logged-in user with manageState 1 and
 * creatorState 0. It sorts them into admins and refreshes the list and the n/5 counter. admins is
 * the same list the adapter displays, so every change is followed by notifyDataSetChanged. Adding
 * opens AddGroupAdminActivity while fewer than five admins are listed; deleting posts to the
 * server and removes the row on success; an ACTION_MODIFY_GROUP_ADMIN broadcast triggers a reload.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.GroupAdminListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.BookGroupUserComparator;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ItemButtonClickListener;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetGroupAdminActivity extends BaseWithTitleActivity {
    @BindView(R.id.rl_set_admin_add_admin)
    RelativeLayout llAddAdmin;
    @BindView(R.id.lv_set_admin_admins)
    ListView lvAdmins;
    @BindView(R.id.tv_set_admin_count)
    TextView tvAdminCount;

    /**
     * Shared with the adapter, so it must be changed in place and never replaced, or the list view
     * would keep showing the old list.
     */
    private List<BookGroupUserEntity> admins;
    private CharacterParserUtils characterParserUtils;
    private BookGroupUserComparator groupComparator;
    private GroupAdminListAdapter adapter;
    private Dialog progressDialog;
    /**
     * Sent as orgId when loading, as enterpriseCode when deleting, and as groupid to
     * AddGroupAdminActivity.
     */
    private String orgId = "";

    private ItemButtonClickListener deleteListener = new ItemButtonClickListener() {

        @Override
        public void onItemBtnClick(View view, int pos) {
            // pos indexes admins directly; this holds because the adapter was built on this same
            // list.
            BookGroupUserEntity bookGroupUserEntity = admins.get(pos);
            deleteAdmin(bookGroupUserEntity, pos);
        }
    };

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        // getStringExtra yields null when the extra is absent, replacing the "" default.
        orgId = getIntent().getStringExtra("orgid");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_set_group_admin);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_emcc_company_manage_set_admin), "");
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        admins = new ArrayList<BookGroupUserEntity>();
        characterParserUtils = CharacterParserUtils.getInstance();
        groupComparator = new BookGroupUserComparator();
        adapter = new GroupAdminListAdapter(this, R.layout.item_list_admins, admins);
        adapter.setListener(deleteListener);
        lvAdmins.setAdapter(adapter);
        IntentFilter counterActionFilter = new IntentFilter();
        counterActionFilter
                .addAction("com.dravenex.kejibeidou.action.ACTION_MODIFY_GROUP_ADMIN");
        // The receiver is registered after admins and the adapter exist, so a broadcast reload
        // always has a list and adapter to work with.
        registerReceiver(mReceiver, counterActionFilter);
    }

    @Override
    protected void setMoreAction() {
        // The dialog is shown only for this first load. getGroupUsers dismisses it only when it is
        // showing, so reloads started by the broadcast run without it.
        progressDialog.show();
        getGroupUsers();
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rl_set_admin_add_admin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rl_set_admin_add_admin:
                // With 4 listed admins the add screen opens; with 5 a toast is shown instead. The
                // count covers only the filtered list, which leaves out the creator and the
                // current user.
                if (admins.size() < 5) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupid", orgId);
                    startActivity(AddGroupAdminActivity.class, bundle);
                } else {
                    showShortToast("最多添加5位管理员！");
                }
                break;

        }
    }

    /**
     * Sends the one admin code as a single-element adminCodeList. The row at position is removed
     * only when the server reports success.
     */
    private void deleteAdmin(BookGroupUserEntity user, final int position) {
        Map<String, Object> map = new HashMap<>();
        List<String> codes = new ArrayList<>();
        codes.clear();
        codes.add(user.getCode());
        map.put("adminCodeList", codes);
        map.put("enterpriseCode", orgId);
        map.put("userCode", mApplication.getLoginUser().getCode());
        postDataForEntity("https://www.sample-service.example/ucenter/exgroup/deleteGroupAdmin", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (data.isSuccess()) {
                    admins.remove(position);
                    Collections.sort(admins, groupComparator);
                    adapter.notifyDataSetChanged();
                    // For example, after deleting one of three admins the counter reads 管理员(2/5).
                    tvAdminCount.setText("管理员(" + admins.size() + "/5)");
                    showShortToast("删除成功！");
                }

            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                // Only errorType 4099 shows the server's message; any other failure shows nothing
                // and leaves the list unchanged.
                if (errorType == 4099) {
                    showShortToast(errorMsg);
                }
            }
        });
    }

    private void getGroupUsers() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orgId", orgId);
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("https://www.sample-service.example/ucenter/exuser/getGroupUsers", map, new CallBack<BookGroupUserData>() {
            @Override
            public void onSuccess(BookGroupUserData data) {
                // The dialog is closed on both the success and the failure path.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                List<BookGroupUserEntity> users = data.getGroupUserList();
                // The list is cleared first, so a reload replaces the rows rather than appending
                // to them.
                admins.clear();
                for (BookGroupUserEntity user : users) {
                    // A user is kept only if all three conditions hold: the code differs from the
                    // logged-in user's, manageState is 1 and creatorState is 0.
                    if (!user.getCode().equals(ChatCommon.getLoginResult(mActivity).getCode())&&user.getManageState()==1&&user.getCreatorState()==0) {
                        admins.add(user);
                    }
                }
                Collections.sort(admins, groupComparator);
                adapter.notifyDataSetChanged();
                tvAdminCount.setText("管理员(" + admins.size() + "/5)");
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                // On failure admins keeps its previous contents.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any ACTION_MODIFY_GROUP_ADMIN broadcast reloads the whole list from the server.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.ACTION_MODIFY_GROUP_ADMIN")) {
                getGroupUsers();
            }
        }
    };


}

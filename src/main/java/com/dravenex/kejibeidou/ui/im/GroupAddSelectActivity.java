/*
 * Lets the user add members to an existing group by picking either friends or people from one of
 * their groups. The group id and the current member ids come in as extras and are passed on to
 * whichever picker is opened, both under request 294. When that picker returns RESULT_OK, this
 * screen returns RESULT_OK with no data and finishes. The group list is filled from the server in
 * the same way as in the other pickers.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.EnterpriseAddressBookAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookData;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupAddSelectActivity extends BaseWithTitleActivity {
    @BindView(R.id.cciv_group_add_select_friend)
    ClickCommonItemView ccivMyFriend;
    @BindView(R.id.nslv_enterprise_addressbook)
    NoScrollListView nslvEnterpriseAddressbook;

    private Intent intent;
    /**
     * Replaced by the "groupid" extra in initData, which is null if that extra is missing.
     */
    private String groupId = "";

    /**
     * Ids from the "uids" extra, null when absent; they are forwarded unchanged to both pickers.
     */
    private ArrayList<String> memberIds;

    /**
     * Shared with the adapter, so an item position indexes it directly.
     */
    private List<AddressBookHomeMyBookEntity> list;
    private EnterpriseAddressBookAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_group_add_select);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setText(getString(R.string.str_cancel), getString(R.string.add_group_member), "");

        intent = getIntent();
        memberIds = intent.getStringArrayListExtra("uids");
        groupId = intent.getStringExtra("groupid");

        list = new ArrayList<>();
        adapter = new EnterpriseAddressBookAdapter(mActivity, R.layout.item_activity_address_book_me_book_list, list);
        nslvEnterpriseAddressbook.setAdapter(adapter);

    }

    @Override
    protected void setMoreAction() {
        getEnterpriseAddressbook();
    }

    @OnClick({R.id.cciv_left, R.id.cciv_group_add_select_friend})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cciv_group_add_select_friend:
                // The friend picker gets the same member ids and group id; its result is handled
                // under request 294.
                Intent intent = new Intent(this, AddGroupMemberActivity.class);
                intent.putExtra("uids", memberIds);
                intent.putExtra("groupid", groupId);
                startActivityForResult(intent, 294);
                break;
        }
    }

    @OnItemClick(R.id.nslv_enterprise_addressbook)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressBookHomeMyBookEntity entity = list.get(position);
        // Here groupid is the tapped group to pick from, while source_group_id is the group being
        // added to; clear_repeate and select_intent 1 go along with the existing ids.
        Intent intent = new Intent(this, MultiSelectEnterpriseMemberActivity.class);
        intent.putExtra("groupid", entity.getId());
        intent.putStringArrayListExtra("uids", memberIds);
        intent.putExtra("source_group_id", groupId);
        intent.putExtra("clear_repeate", true);
        intent.putExtra("select_intent", 1);
        startActivityForResult(intent, 294);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers share request 294, so a RESULT_OK from either one closes this screen; other
        // results leave it open.
        if (requestCode == 294 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 获取全部群组
     */
    private void getEnterpriseAddressbook() {
        // Loads the logged-in user's groups by user code; a success appends them without clearing
        // the list, and only error type 4099 shows a toast.
        String url = "http://www.appserver.example/ucenter/exgroup/getAllGroupsByUser";
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<AddressBookHomeMyBookData>() {
            @Override
            public void onSuccess(AddressBookHomeMyBookData data) {
                if (data != null && data.isSuccess() && data.getGroupBaseList() != null) {
                    list.addAll(data.getGroupBaseList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }
}

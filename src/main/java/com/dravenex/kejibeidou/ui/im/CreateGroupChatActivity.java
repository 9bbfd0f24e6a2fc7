/*
 * Shows the start-a-group-chat screen: two entry rows (existing groups and friends) and a list of
 * the user's groups fetched from the server. An int extra read in initData sets a mode that every
 * click handler branches on: 1 forwards a TCMessage, 2 forwards a ShareEntity, and any other value
 * creates a new group. Each tap launches the matching picker with that mode's payload and a mode
 * code for the target screen. A broadcast receiver registered in initData and removed in onDestroy
 * closes this screen when a share finishes.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.ui.addressbook.CompanyAddressBookActivity;
import com.dravenex.kejibeidou.ui.addressbook.MyFriendActivity;
import com.dravenex.kejibeidou.ui.addressbook.MyGroupActivity;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.cynora.thinkchatsdk.entity.TCMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起群聊
 */
public class CreateGroupChatActivity extends BaseWithTitleActivity {

    /**
     * Extra key for the mode; it is the same literal as the "intent_action" key written by hand in
     * onClick.
     */
    public static String INTENT_ACTION = "intent_action";
    @BindView(R.id.cciv_create_group_chat_group)
    ClickCommonItemView ccivExistGroup;
    @BindView(R.id.cciv_create_group_chat_friend)
    ClickCommonItemView ccivMyFriend;
    @BindView(R.id.nslv_enterprise_addressbook)
    NoScrollListView nslvEnterpriseAddressbook;

    private Intent intent;
    /**
     * Mode read from INTENT_ACTION; it is 0 when the extra is absent, and any value other than 1
     * or 2 behaves like 0.
     */
    private int type = 0;
    /**
     * Backs the adapter directly, so a list position from onItemClick indexes this list.
     */
    private List<AddressBookHomeMyBookEntity> list;
    private EnterpriseAddressBookAdapter adapter;
    private TCMessage message;
    private ShareEntity shareEntity;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_create_group_chat);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        setRightText(R.drawable.back, getString(R.string.str_my_group_create_chat), "");

        intent = getIntent();
        type = intent.getIntExtra(INTENT_ACTION, 0);
        // Modes 1 and 2 keep their payload to pass on and show the existing-group row; only mode 2
        // retitles the screen.
        if (type == 1) {
            message = (TCMessage) intent.getSerializableExtra("message");
            ccivExistGroup.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            shareEntity = (ShareEntity) intent.getSerializableExtra("share");
            ccivExistGroup.setVisibility(View.VISIBLE);
            titileTextView.setText("选择联系人");
        } else {
            ccivExistGroup.setVisibility(View.GONE);
        }

        // The list and adapter must exist before getEnterpriseAddressbook's callback appends to
        // them.
        list = new ArrayList<>();
        adapter = new EnterpriseAddressBookAdapter(mActivity, R.layout.item_activity_address_book_me_book_list, list);
        nslvEnterpriseAddressbook.setAdapter(adapter);

        //注册广播，分享完成后关闭当前页面
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kejibeidou.action.ACTION_SHARE_FINISHED");
        // Paired with unregisterReceiver in onDestroy, which expects this registration to have
        // happened.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void setMoreAction() {
        getEnterpriseAddressbook();
    }

    @OnClick({R.id.cciv_left, R.id.cciv_create_group_chat_group, R.id.cciv_create_group_chat_friend})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            // Mode 1 sends MyGroupActivity mode 3 with the message, and mode 2 sends mode 4 with
            // the share; otherwise the is_add and is_create flags ask for group creation.
            case R.id.cciv_create_group_chat_group:
                //已有群聊列表
                bundle = new Bundle();
                if (type == 1) {
                    bundle.putInt("intent_action", 3);
                    bundle.putSerializable("message", message);
                } else if (type == 2) {
                    bundle.putInt("intent_action", 4);
                    bundle.putSerializable("share", shareEntity);
                } else {
                    bundle.putBoolean("is_add", true);
                    bundle.putBoolean("is_create", true);
                }
                startActivity(MyGroupActivity.class, bundle);
                break;

            case R.id.cciv_create_group_chat_friend:
                //选择联系人
                bundle = new Bundle();

                // The forwarding modes reuse MyFriendActivity with will_todo 3 or 4; creating a
                // group goes to the multi-select friend screen instead.
                if (type == 1) {
                    bundle.putInt("will_todo", 3);
                    bundle.putSerializable("message", message);
                    startActivity(MyFriendActivity.class, bundle);
                } else if (type == 2) {
                    bundle.putInt("will_todo", 4);
                    bundle.putSerializable("share", shareEntity);
                    startActivity(MyFriendActivity.class, bundle);
                } else {
                    bundle.putBoolean("is_create", true);
                    startActivity(MultiSelectFriendActivity.class, bundle);
                }
                break;
        }
    }

    @OnItemClick(R.id.nslv_enterprise_addressbook)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: in mode 2, tapping row 0 opens CompanyAddressBookActivity with that group,
        // action 3 and the share; in mode 0, only the group id with select_intent 2 goes to the
        // member multi-select.
        AddressBookHomeMyBookEntity entity = list.get(position);
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putSerializable("bookEntity", entity);
            bundle.putInt(CompanyAddressBookActivity.INTENT_ACTION, 1);
            bundle.putSerializable("message", message);
            startActivity(CompanyAddressBookActivity.class, bundle);
        }else if (type == 2) {
            bundle.putSerializable("bookEntity", entity);
            bundle.putInt(CompanyAddressBookActivity.INTENT_ACTION, 3);
            bundle.putSerializable("share", shareEntity);
            startActivity(CompanyAddressBookActivity.class, bundle);
        } else {
            bundle.putString("groupid",entity.getId());
            bundle.putInt("select_intent", 2);
            startActivity(MultiSelectEnterpriseMemberActivity.class, bundle);
        }


    }

    /**
     * 获取全部群组
     */
    private void getEnterpriseAddressbook() {
        // Fetches every group of the logged-in user, keyed by their user code, so a logged-in user
        // is required.
        String url = "http://www.appserver.example/ucenter/exgroup/getAllGroupsByUser";
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<AddressBookHomeMyBookData>() {
            @Override
            public void onSuccess(AddressBookHomeMyBookData data) {
                if (data != null && data.isSuccess() && data.getGroupBaseList() != null) {
                    // Appends to whatever the list already holds and nothing clears it; a null
                    // group list or an unsuccessful reply leaves the rows untouched.
                    list.addAll(data.getGroupBaseList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only error type 4099 shows the server message; any other failure adds nothing
                // and shows nothing.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * 广播，分享完成后，关闭当前Activity
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against the same action string that initData added to the filter.
            if (intent.getAction().equals("com.kejibeidou.action.ACTION_SHARE_FINISHED")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The receiver field is assigned when the object is constructed, so this check always
        // passes.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }
}

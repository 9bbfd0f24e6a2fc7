/*
 * Lets the user pick a contact card from either their friends or one of their groups, and hands
 * the pick back to the caller. Groups are loaded from the server into the list. Tapping the friend
 * row (only in mode 1) or a group launches a picker for a result. onActivityResult relays a
 * matching result code and its data to this screen's caller and then finishes, so a completed pick
 * closes both screens.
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
import com.dravenex.kejibeidou.ui.addressbook.CompanyAddressBookActivity;
import com.dravenex.kejibeidou.ui.addressbook.MyFriendActivity;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择好友和群
 */

public class FriendAndEnterpriseActivity extends BaseWithTitleActivity {
    private static final String TAG = FriendAndEnterpriseActivity.class.getSimpleName();

    /**
     * Extra key for the mode; only the value 1 enables the friend row.
     */
    public static String INTENT_ACTION = "intent_action";

    @BindView(R.id.cciv_chat_friend)
    ClickCommonItemView ccivFriend;
    @BindView(R.id.nslv_enterprise_list)
    NoScrollListView nslvEnterprise;

    private Intent intent;
    /**
     * Shared with the adapter, so an item position indexes it directly.
     */
    private List<AddressBookHomeMyBookEntity> list;
    private EnterpriseAddressBookAdapter adapter;
    /**
     * It is 0 when the extra is absent; any value but 1 makes the friend row do nothing.
     */
    private int intentAction = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_friend_and_enterprise);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setText(getString(R.string.cancel), getString(R.string.select_card), "");

        intent = getIntent();
        intentAction = intent.getIntExtra(INTENT_ACTION, 0);
        // Must exist before the fetch callback appends to it.
        list = new ArrayList<>();
        adapter = new EnterpriseAddressBookAdapter(mActivity, R.layout.item_activity_address_book_me_book_list, list);
        nslvEnterprise.setAdapter(adapter);

    }

    @Override
    protected void setMoreAction() {
        getEnterpriseAddressbook();
    }

    @OnClick({R.id.cciv_left, R.id.cciv_chat_friend})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cciv_chat_friend:
                //跳转到MyFriendActivity，选择好友界面
                if (intentAction == 1) {
                    Intent intent = new Intent(this, MyFriendActivity.class);
                    intent.putExtra("will_todo", 2);
                    startActivityForResult(intent, 290);
                }
                break;
        }
    }

    @OnItemClick(R.id.nslv_enterprise_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressBookHomeMyBookEntity beSelected = list.get(position);
        //跳转到CompanyAddressBookActivity，选择群成员界面
        Intent intent = new Intent(this, CompanyAddressBookActivity.class);
        // Action 2 and request 292 are used for every group; only result 293 is relayed back.
        intent.putExtra(CompanyAddressBookActivity.INTENT_ACTION, 2);
        intent.putExtra("bookEntity", beSelected);
        startActivityForResult(intent, 292);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the group picker returning 293 with data makes this screen return 293 with that
        // same data and close; any other code pair, such as a cancel, leaves it open.
        if (requestCode == 290 && resultCode == 291) {
            setResult(291, data);
            finish();
        } else if (requestCode == 292 && resultCode == 293) {
            setResult(293, data);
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

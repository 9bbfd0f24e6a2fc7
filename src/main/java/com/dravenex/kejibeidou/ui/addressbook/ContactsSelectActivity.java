/*
 * Lets the user pick one contact from the phone address book, the friend list or a chat group's
 * members, and hands that choice back to the screen that started this one. initViews binds the
 * views, and initData needs them because it attaches commonAdapter to the group list.
 * setMoreAction then asks the chat SDK for the groups, saves them to the local database and
 * refills groups, and a message 0 to handler closes the progress dialog and redraws the list. Each
 * source opens a child screen for a result, and onActivityResult forwards the returned object,
 * tagged with a select_TYPE of book, user or group, before finishing.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.ui.im.MemberListActivity;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.thinkchatsdk.Interface.TCGroupListListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCPageInfo;
import com.cynora.thinkchatsdk.entity.TCUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通讯录选择页面
 */
public class ContactsSelectActivity extends BaseWithTitleActivity {

    private static String TAG = ContactsSelectActivity.class.getSimpleName();

    @BindView(R.id.rl_include_search)
    RelativeLayout rlIncludeSearch;
    @BindView(R.id.cciv_contacts_select_phone)
    ClickCommonItemView ccivContactsSelectPhone;//手机通讯录
    @BindView(R.id.cciv_contacts_select_friend)
    ClickCommonItemView ccivContactsSelectFriend;//我的好友
    /**
     * This shares the cciv prefix with the two rows above but is a NoScrollListView; it shows the
     * groups through commonAdapter, and tapping an item opens that group's member list.
     */
    @BindView(R.id.cciv_contacts_select_group)
    NoScrollListView ccivContactsSelectGroup;//群组

    /**
     * Backing list of commonAdapter and the list that item clicks index into, so the two stay
     * aligned. It is only ever cleared and refilled, never reassigned, because the adapter was
     * built over this same object.
     */
    private List<TCGroup> groups = new ArrayList<>();
    /**
     * Filled with the same groups each time groups is filled.
     */
    private List<TCGroup> sourceGroups = new ArrayList<>();

    /**
     * Created by whichever load runs first and reused after that; only handler dismisses it.
     */
    private Dialog progressDialog;

    private Gson gson = new Gson();

    //跳转请求码
    private final int SELECT_PHONE_TAG = 10;
    private final int SELECT_FRIEND_TAG = 20;
    private final int SELECT_GROUP_TAG = 30;

    /**
     * Set in initData. Because handler calls notifyDataSetChanged on it, initData must run before
     * any message 0 is handled.
     */
    private CommonAdapter commonAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_contacts_select);
        // Binding comes after setContentView because the views are looked up in the inflated
        // layout; if a required id is missing from the layout, bind fails.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        // The database helper is set up here, before any load in setMoreAction reads or writes
        // group rows.
        DBUtils.getInstance().init(mActivity);
        setRightText(R.drawable.back, getString(R.string.str_address_book_search_book), "");

        commonAdapter = new CommonAdapter<TCGroup>(mActivity, R.layout.item_list_my_group, groups) {
            @Override
            protected void convert(ViewHolder viewHolder, TCGroup item, int position) {
                ImageView groupImg = viewHolder.getView(R.id.iv_item_my_group_img);
                TextView groupName = viewHolder.getView(R.id.tv_item_my_group_name);
                TextView bookCatalog = viewHolder.getView(R.id.tv_item_my_group_catalog);
                TextView groupQi = viewHolder.getView(R.id.tv_item_my_group_qi);
                TextView groupYg = viewHolder.getView(R.id.tv_item_my_group_yg);

                groupName.setText(item.getGroupName());
                bookCatalog.setVisibility(View.GONE);

                // extType selects at most one badge: "2" shows the yg label, "1" shows the qi
                // label, and anything else, including no entry, hides both. Both labels are set on
                // every call because rows are reused; otherwise a recycled row that showed qi
                // would keep it for a group whose extType is "2".
                Map<String, String> map = item.getExtendMap();
                if ("2".equals(map.get("extType"))){
                    groupQi.setVisibility(View.GONE);
                    groupYg.setVisibility(View.VISIBLE);
                } else if ("1".equals(map.get("extType"))){
                    groupQi.setVisibility(View.VISIBLE);
                    groupYg.setVisibility(View.GONE);
                } else {
                    groupQi.setVisibility(View.GONE);
                    groupYg.setVisibility(View.GONE);
                }
                // A group without a small logo gets the default group header, which also replaces
                // any image left over from a reused row.
                if(!StringUtils.isEmpty(item.getGroupLogoSmall())){
                    ImageLoader.getInstance().display(mActivity,item.getGroupLogoSmall(),groupImg);
                }else {
                    ImageLoader.getInstance().display(mActivity,R.drawable.img_group_default_header,groupImg);
                }
            }
        };
        ccivContactsSelectGroup.setAdapter(commonAdapter);
    }

    @Override
    protected void setListener() {
        ccivContactsSelectGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // MemberListActivity receives the group id, its creator and return_group set to 1;
                // the member picked there comes back in onActivityResult under SELECT_GROUP_TAG.
                Bundle bundle = new Bundle();
                bundle.putString("groupid",groups.get(position).getGroupID());
                bundle.putString("creator",groups.get(position).getCreatorID());
                bundle.putInt("return_group",1);
                startActivityForResult(MemberListActivity.class,bundle,SELECT_GROUP_TAG);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getGropuList();
    }

    /**
     * Shows cached groups at once when the database has any, otherwise shows the progress dialog;
     * in both cases it then refreshes from the SDK, which shows the dialog again until the server
     * answers.
     */
    private void getLocalGroupList(){
        List<TCGroupSchema> eGropuList = DBUtils.getInstance().getDaoSession().queryBuilder(TCGroupSchema.class).list();
        if(eGropuList!=null&&eGropuList.size()>0){
            // Schema rows become TCGroup objects through a Gson round trip: they are written as
            // JSON and read back as List<TCGroup>, so only fields whose JSON names match carry
            // over.
            List<TCGroup> tcGroups = gson.fromJson(gson.toJson(eGropuList), new TypeToken<List<TCGroup>>() {
            }.getType());
            groups.addAll(tcGroups);
            sourceGroups.addAll(tcGroups);
            handler.sendEmptyMessage(0);
        }else {
            if(progressDialog==null){
                progressDialog = getProgressDialog(getString(R.string.str_address_book_phone_group),
                        getString(R.string.str_load));
            }
            progressDialog.show();
        }
        getGropuList();
    }

    /**
     * Shows the progress dialog, creating it the first time, and requests the group list from
     * TCChatManager; the listener reports back through handler.
     */
    private void getGropuList(){
        if(progressDialog==null){
            progressDialog = getProgressDialog(getString(R.string.str_address_book_phone_group),
                    getString(R.string.str_load));
        }
        progressDialog.show();
        TCChatManager.getInstance().getGroupList(new TCGroupListListener() {
            @Override
            public void doComplete(final List<TCGroup> groupList) {
                // A null list leaves the database and both lists as they were; the UI step below
                // still sends message 0, so the dialog closes.
                if (groupList!=null){
                    // All stored groups are deleted before the new ones are inserted, so the table
                    // holds exactly the latest server list; an empty list empties the table.
                    DBUtils.getInstance().getDaoSession().deleteAll(TCGroupSchema.class);
                    for (TCGroup group : groupList){
                        DBUtils.getInstance().getDaoSession().insert(new TCGroupSchema(group));
                    }
                }
                // The callback thread is not guaranteed to be the main thread, so the lists the
                // adapter reads are changed, and the list redrawn, on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (groupList!=null){
                            groups.clear();
                            groups.addAll(groupList);
                            sourceGroups.clear();
                            sourceGroups.addAll(groupList);
                        }
                        handler.sendEmptyMessage(0);
                    }
                });
            }
            // These overloads do nothing, so only the list-returning doComplete and onError close
            // the progress dialog.
            @Override
            public void doComplete(List<TCGroup> arrayList, TCPageInfo TCPageInfo) {

            }
            @Override
            public void doComplete() {

            }
            @Override
            public void onError(TCError tcError) {
                // On error the dialog closes, but groups keeps what it held and the list is not
                // redrawn.
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onProgress(int i) {

            }
        });
    }

    @OnClick({R.id.cciv_contacts_select_phone, R.id.cciv_contacts_select_friend})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cciv_contacts_select_phone://手机通讯录
                Bundle bundle = new Bundle();
                // Each screen is started with its own request code, which onActivityResult uses to
                // decide which extra to read.
                bundle.putBoolean("phone_book", false);
                bundle.putBoolean("select_more",true);
                startActivityForResult(AddressBookPhoneActivity.class,bundle,SELECT_PHONE_TAG);
                break;
            case R.id.cciv_contacts_select_friend://我的好友
                Bundle bundleF = new Bundle();
                bundleF.putBoolean("hide_title",true);
                bundleF.putInt("will_todo",1);
                startActivityForResult(MyFriendActivity.class,bundleF,SELECT_FRIEND_TAG);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 291 is handled the same as RESULT_OK. Any other code, such as a
        // cancelled child, leaves this screen open and sets no result.
        if (resultCode == 291 || resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PHONE_TAG://手机通讯录
                    // Each branch reads the object under its own key, puts it back under the same
                    // key with select_TYPE naming the source, and finishes; if the extra is
                    // missing it shows an error toast and stays open. For example, a friend pick
                    // returns user together with select_TYPE "user".
                    SystemAddressBookEntity htmlBook = (SystemAddressBookEntity) data.getSerializableExtra("book");
                    if(htmlBook!=null){
                        Intent intent = new Intent();
                        intent.putExtra("book",htmlBook);
                        intent.putExtra("select_TYPE","book");
                        setResult(RESULT_OK,intent);
                        mActivity.finish();
                    }else {
                        showShortToast(getString(R.string.str_error));
                    }
                    break;
                case SELECT_FRIEND_TAG:
                    TCUserEntity user = (TCUserEntity) data.getSerializableExtra("user");
                    if(user!=null){
                        Intent intent = new Intent();
                        intent.putExtra("user",user);
                        intent.putExtra("select_TYPE","user");
                        setResult(RESULT_OK,intent);
                        mActivity.finish();
                    }else {
                        showShortToast(getString(R.string.str_error));
                    }
                    break;
                case SELECT_GROUP_TAG:
                    TCUser groupUser = (TCUser) data.getSerializableExtra("groupUser");
                    if(groupUser!=null){
                        Intent intent = new Intent();
                        intent.putExtra("groupUser",groupUser);
                        intent.putExtra("select_TYPE","group");
                        setResult(RESULT_OK,intent);
                        mActivity.finish();
                    }else {
                        showShortToast(getString(R.string.str_error));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Message 0 means loading finished: close the dialog if it is showing and redraw from groups.
     * Message 1 means the request failed: close the dialog only. Other values are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    };
}
